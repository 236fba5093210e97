/*
 * One drug line on a printed prescription slip, combining name, generic-name code, specification,
 * quantity, packaging and measure units, and dosing (dose, frequency, usage, duration).
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 处方笺药品明细
 */
@Data
public class DrugDetailPdfVO {
    @ApiModelProperty(value = "药品名称")
    private String drugName;

    @ApiModelProperty(value = "药品通用名编码")
    private String drugCommonCode;

    @ApiModelProperty(value = "药品规格")
    private String drugSpec;

    /**
     * Quantity is kept as text, not a number, so it is carried exactly as given.
     */
    @ApiModelProperty(value = "数量")
    private String amount;

    @ApiModelProperty(value = "整包装单位")
    private String wholePackingUnit;

    @ApiModelProperty(value = "最小计费包装单位")
    private String minBillPackingUnit;

    @ApiModelProperty(value = "计量单位")
    private String measureUnit;

    /**
     * BigDecimal keeps decimal doses exact, with no floating-point rounding.
     */
    @ApiModelProperty(value = "单次剂量")
    private BigDecimal singleDose;

    @ApiModelProperty(value = "用药频次")
    private String frequencyDesc;

    @ApiModelProperty(value = "用法")
    private String usageDesc;

    @ApiModelProperty(value = "天数/剂数")
    private Integer duration;
}
