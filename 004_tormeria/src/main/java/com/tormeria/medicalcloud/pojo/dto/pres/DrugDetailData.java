package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 查询处方信息 - 药品明细
 */
@Data
public class DrugDetailData {

    /**
     * 处方明细ID
     */
    @ApiModelProperty("处方明细ID")
    private String presDetailId;

    /**
     * 药品ID
     */
    @ApiModelProperty("药品ID")
    private String drugId;

    /**
     * 药品通用编码
     */
    @ApiModelProperty("药品通用编码")
    private String drugCommonCode;

    /**
     * 药品名称
     */
    @ApiModelProperty("药品名称")
    private String drugName;

    /**
     * 药品规格
     */
    @ApiModelProperty("药品规格")
    private String drugSpec;

    /**
     * 生产厂家
     */
    @ApiModelProperty("生产厂家")
    private String manufacturer;

    /**
     * 批准文号
     */
    @ApiModelProperty("批准文号")
    private String drugApprovalNumber;

    /**
     * 特殊药品标识
     */
    @ApiModelProperty("特殊药品标识")
    private String specialDrugFlag;

    /**
     * 数量
     */
    @ApiModelProperty("数量")
    private BigDecimal amount;

    /**
     * 数量单位
     */
    @ApiModelProperty("数量单位")
    private String amountUnit;

    /**
     * 计量单位
     */
    @ApiModelProperty("计量单位")
    private String measureUnit;

    /**
     * 用法用量
     */
    @ApiModelProperty("用法用量")
    private String dosage;

    /**
     * 剂量
     */
    @ApiModelProperty("剂量")
    private String dose;

    /**
     * 剂量单位
     */
    @ApiModelProperty("剂量单位")
    private String doseUnit;

    /**
     * 剂量单位编码
     */
    @ApiModelProperty("剂量单位编码")
    private String doseUnitCode;

    /**
     * 单次剂量
     */
    @ApiModelProperty("单次剂量")
    private BigDecimal singleDose;

    /**
     * 频次ID
     */
    @ApiModelProperty("频次ID")
    private String frequencyId;

    /**
     * 频次描述
     */
    @ApiModelProperty("频次描述")
    private String frequencyDesc;

    /**
     * 用法ID
     */
    @ApiModelProperty("用法ID")
    private String usageId;

    /**
     * 用法描述
     */
    @ApiModelProperty("用法描述")
    private String usageDesc;

    /**
     * 用药天数
     */
    @ApiModelProperty("用药天数")
    private Integer duration;

    /**
     * 单价
     */
    @ApiModelProperty("单价")
    private String unitPrice;

    /**
     * 总价
     */
    @ApiModelProperty("总价")
    private String totalPrice;

    /**
     * 理由ID
     */
    @ApiModelProperty("理由ID")
    private String reasonId;

    /**
     * 理由描述
     */
    @ApiModelProperty("理由描述")
    private String reasonDesc;

    /**
     * 医生备注
     */
    @ApiModelProperty("医生备注")
    private String docRemark;

    /**
     * 审核备注
     */
    @ApiModelProperty("审核备注")
    private String verifyRemark;
}
