/*
 * Holds one prescription drug line as a Lombok @Data bean, whose generated getters, setters,
 * equals and hashCode cover every field.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 送his处方数据传输对象
 */
@Data
public class SendDrugItemData {
    @ApiModelProperty(value = "通用编码")
    private String commonCode;

    @ApiModelProperty(value = "药品名称")
    private String drugName;

    @ApiModelProperty(value = "药品规格")
    private String drugSpec;

    @ApiModelProperty(value = "生产企业")
    private String manufacturer;

    /**
     * A boxed Integer, so it is null until set.
     */
    @ApiModelProperty(value = "用药周期")
    private Integer duration;

    @ApiModelProperty(value = "用法")
    private String usageDesc;

    @ApiModelProperty(value = "频次")
    private String frequencyDesc;

    @ApiModelProperty(value = "长期用药理由")
    private String reasonDesc;

    /**
     * Dose and quantity are BigDecimal, but unit and total price below are Strings, so any
     * arithmetic on prices needs parsing first.
     */
    @ApiModelProperty(value = "单次用量")
    private BigDecimal singleDose;

    @ApiModelProperty(value = "单次用量单位")
    private String measureUnit;

    @ApiModelProperty(value = "取药量")
    private BigDecimal amount;

    @ApiModelProperty(value = "取药量单位")
    private String wholePackingUnit;

    @ApiModelProperty(value = "单价")
    private String unitPrice;

    @ApiModelProperty(value = "总价")
    private String totalPrice;

    @ApiModelProperty(value = "医生备注")
    private String docRemark;

    @ApiModelProperty(value = "审核备注")
    private String verifyRemark;

    @ApiModelProperty(value = "HIS处方号")
    private String hisRecipeNo;

    /**
     * Stored as a String code; the annotation lists 3 and 4 as the allowed values.
     */
    @ApiModelProperty(value = "处方类型【3-中药 4-中成药和西药】")
    private String presType;

    @ApiModelProperty(value = "煎药方式")
    private String creatFlag;

}
