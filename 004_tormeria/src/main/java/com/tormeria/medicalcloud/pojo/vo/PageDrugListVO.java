/*
 * Paging and filter criteria for a drug list: page position and size, drug type, outpatient
 * status, caller, hospital, keyword and manufacturer.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class PageDrugListVO {
    /**
     * 当前页数
     */
    private Integer pageIndex;

    /**
     * 每页记录数
     */
    private Integer pageSize;

    /**
     * 特殊药品类型
     */
    private Integer specialDrugType;
    /**
     * 门诊禁用状态
     */
    private Integer status=0;

    /**
     * 接口调用方
     */
    private String appCode;

    /**
     * 医院编码
     */
    private String organCode;

    /**
     * 查询关键字
     */
    private String search;

    /**
     * 生产厂家ID
     */
    private String pharmaceuticalCompanyId;

}
