/*
 * One row of an easypoi Excel export of per-drug counts. @Excel gives each column its header and
 * its order, from 0 to 2.
 */
package com.tormeria.medicalcloud.pojo.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import lombok.Data;

@Data
public class QueryDrugCountRespVo {

    @Excel(name = "药品编码",orderNum = "0")
    private String drugItemId;

    @Excel(name = "药品名称",orderNum = "1")
    private String drugItemName;

    @Excel(name = "药品数量",orderNum = "2")
    private String drugSum;

}
