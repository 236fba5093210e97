/*
 * One row of an easypoi Excel export of classic-prescription counts. Each @Excel annotation gives
 * its column a header and a position.
 */
package com.tormeria.medicalcloud.pojo.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import lombok.Data;

@Data
public class QueryClassicPresCountRespVo {

    @Excel(name = "经典名方编码",orderNum = "0")
    private String classicId;

    @Excel(name = "经典名方名称",orderNum = "1")
    private String classicName;

    @Excel(name = "经典名方数量",orderNum = "2")
    private String sumClassicPres;
}
