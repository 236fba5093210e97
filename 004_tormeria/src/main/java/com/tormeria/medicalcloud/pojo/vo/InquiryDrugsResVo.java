/*
 * Response view of one prescribed drug line: how much is given and in what unit, the course
 * length, dose, frequency and usage text, a remark, the spec, and its prices. Quantities, doses
 * and prices are BigDecimal, so decimal values stay exact rather than being rounded as binary
 * floating point.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class InquiryDrugsResVo {

    /**
     * 药品名称
     */
    @ApiModelProperty(value = "药品名称")
    private String drugName;

    /**
     * 数量
     */
    @ApiModelProperty(value = "数量")
    private BigDecimal amount;

    /**
     * 数量单位
     */
    @ApiModelProperty(value = "数量单位")
    private String amountUnit;

    /**
     * 疗程 单位:天
     */
    @ApiModelProperty(value = "疗程 单位:天")
    private Integer duration;

    /**
     * 单次剂量
     */
    @ApiModelProperty(value = "单次剂量")
    private BigDecimal singleDose;

    /**
     * 计量单位
     */
    @ApiModelProperty(value = "计量单位")
    private String measureUnit;

    /**
     * 频次描述
     */
    @ApiModelProperty(value = "频次描述")
    private String frequencyDesc;

    /**
     * 用法描述
     */
    @ApiModelProperty(value = "用法描述")
    private String usageDesc;

    /**
     * 药品备注
     */
    @ApiModelProperty(value = "药品备注")
    private String docRemark;

    /**
     * 单价
     */
    @ApiModelProperty(value = "单价")
    private BigDecimal unitPrice;

    /**
     * 药品规格
     */
    @ApiModelProperty(value = "药品规格")
    private String drugSpec;

    /**
     * 总价
     */
    @ApiModelProperty(value = "总价")
    private BigDecimal totalPrice;

}
