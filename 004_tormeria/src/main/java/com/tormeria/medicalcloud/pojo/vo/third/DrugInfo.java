/*
 * Holds one prescribed drug line, with its identity, dosage, frequency, duration, purchase
 * quantity, a checked result with message and advice, and payment, void and category flags.
 * Lombok's @Data generates getters, setters, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.third;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DrugInfo {
    @ApiModelProperty("HIS 系统药品 ID")
    private String drugLocalCode;
    @ApiModelProperty("药品名称")
    private String drugChemName;
    @ApiModelProperty("药品规格")
    private String drugSpecifications;
    @ApiModelProperty("药品用法说明，比如 口服")
    private String drugUsage;
    @ApiModelProperty("药品用法编码，比如PO  优先使用编码")
    private String usAgeCode;
    @ApiModelProperty("每次用量")
    private String oneDosage;
    @ApiModelProperty("每次用量单位")
    private String oneDosageUnit;
    @ApiModelProperty("频次文本描述")
    private String frequency;
    @ApiModelProperty("频次编码，比如 TID、QD 等")
    private String frequencyCode;
    @ApiModelProperty("频次个数，执行某个 频次的数量，比如 3、4 等")
    private String frequencyQty;
    /**
     * The annotation describes this as an integer count, but it is held as a String, so it must be
     * parsed before any numeric check or arithmetic.
     */
    @ApiModelProperty("用药天数，整形数 字，比如 3、5 等")
    private String medicineDays;
    @ApiModelProperty("购买数量")
    private Integer minPackNum;
    @ApiModelProperty("购买数量单位，比如 “盒”")
    private String minPackUnit;
    /**
     * Because this is an Integer, it can be null, and null is a separate state from 0 (pass).
     */
    @ApiModelProperty("0-通过 1-提示 2-拦截")
    private Integer severity;
    @ApiModelProperty("合理用药提示信息")
    private String message;
    @ApiModelProperty("合理用药建议内容")
    private String advice;
    @ApiModelProperty("支付标识:0-未支付 1-已支付")
    private Integer payFlag;
    @ApiModelProperty("作废标识:0-未作废 1-已作废")
    private Integer delectFlag;
    @ApiModelProperty("处方类型:0-中药 1-西药 2-草药")
    private Integer drugFlag;
}
