/*
 * Holds one drug entry of a prescription request: the drug, its single dose, route, frequency,
 * duration, reason, quantity to dispense, doctor remark, total price and prescription detail id.
 * Lombok @Data generates the accessors, equals, hashCode and toString. Only drugId has a
 * bean-validation constraint, which rejects null, empty or whitespace-only values when the object
 * is validated.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
@ApiModel
public class DrugRegimenInfoDto {

    /**
     * 药品id
     */
    @ApiModelProperty("药品id【必填】")
    @NotBlank(message = "药品ID不能为空")
    private String drugId;

    /**
     * 单次剂量
     */
    @ApiModelProperty("单次剂量【必填】")
    private String singleDose;

    /**
     * 用药途径id
     */
    @ApiModelProperty("用药途径id【非中药必填】")
    private String usageId;

    /**
     * 频次id
     */
    @ApiModelProperty("频次id【非中药必填】")
    private String frequencyId;

    /**
     * 周期
     */
    @ApiModelProperty("周期【非中药必填】")
    private Integer duration;

    /**
     * 理由id
     */
    @ApiModelProperty("理由id")
    private String reasonId;

    /**
     * 取药量
     */
    @ApiModelProperty("取药量")
    private BigDecimal amount;

    /**
     * 医生备注
     */
    @ApiModelProperty("医生备注")
    private String doctorRemark;

    /**
     * 药品总价格
     */
    @ApiModelProperty("药品总价格")
    private BigDecimal totalPrice;

    /**
     * 处方明细ID
     */
    @ApiModelProperty("处方明细ID")
    private String detailId;
}
