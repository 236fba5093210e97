/*
 * Request body for a paged drug-list query: page index, page size and platform code are required
 * by Bean Validation, while every other filter is an optional string. Lombok @Data generates the
 * accessors.
 */
package com.tormeria.medicalcloud.pojo.bm.vo;

import lombok.Data;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@Data
public class BMPageDrugListVO {

    /**
     * 当前页
     */
    @NotNull(message = "pageIndex不能为空")
    private Integer pageIndex;

    /**
     * 每页记录数
     */
    @NotNull(message = "pageSize不能为空")
    private Integer pageSize;

    /**
     * 平台代码
     */
    @NotEmpty(message = "appCode不能为空")
    private String appCode;

    /**
     * 机构Id列表
     */
    private String hospitalIds;

    /**
     * 药品属性列表
     */
    private String drugAttributes;

    /**
     * 药品销售渠道
     */
    private String drugSaleChannels;

    /**
     * 药品类型 1 - 西药 2 - 中成药 3 - 中药
     */
    private String types;

    /**
     * 是否定点
     */
    private String drugRemarks;

    /**
     * 医保类型
     */
    private String drugPropertys;

    /**
     * 保险类型
     */
    private String insuranceTypes;

    /**
     * 查询内容
     */
    private String search;

}
