/*
 * Carries one drug line of a drug group save request: IDs with matching display text for route,
 * frequency and reason, plus drug identity, packaging, dosage and pricing details. Most string
 * fields carry NotBlank constraints, which reject null, empty or whitespace-only values once a
 * Bean Validation validator checks the object. The fields without a constraint are optional.
 */
package com.tormeria.medicalcloud.pojo.dto.drug.group;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString. Each ID travels with its
 * text (usageId with drugUsageDesc, frequencyId with frequencyDesc, reasonId with reason), and
 * both halves are required. Amount, dose and usage are free strings, so the blank check is the
 * only check on them. The BigDecimal quantities, the price, cycle and the remark have no
 * constraint, so null passes validation.
 */
@Data
public class DrugGroupItemSaveData {

    /**
     * 用药途径ID
     */
    @ApiModelProperty("用药途径ID")
    @NotBlank(message = "用药途径ID不能为空")
    private String usageId;

    /**
     * 理由ID
     */
    @ApiModelProperty("理由ID")
    @NotBlank(message = "理由ID不能为空")
    private String reasonId;

    /**
     * 频次ID
     */
    @ApiModelProperty("频次ID")
    @NotBlank(message = "频次ID不能为空")
    private String frequencyId;

    /**
     * 药品项ID
     */
    @ApiModelProperty("药品项ID")
    @NotBlank(message = "药品项ID不能为空")
    private String drugId;

    /**
     * 药品通用名编码
     */
    @ApiModelProperty("药品通用名编码")
    @NotBlank(message = "药品通用名编码不能为空")
    private String commonCode;

    /**
     * 药品名称
     */
    @ApiModelProperty("药品名称")
    @NotBlank(message = "药品名称不能为空")
    private String drugName;

    /**
     * 药品规格
     */
    @ApiModelProperty("药品规格")
    @NotBlank(message = "药品规格不能为空")
    private String drugSpecs;

    /**
     * 取药量
     */
    @ApiModelProperty("取药量")
    @NotBlank(message = "取药量不能为空")
    private String drugAmount;

    /**
     * 用法用量
     */
    @ApiModelProperty("用法用量")
    @NotBlank(message = "用法用量不能为空")
    private String drugUsage;

    /**
     * 药品备注信息
     */
    @ApiModelProperty("药品备注")
    private String drugRemark;

    /**
     * 单次剂量
     */
    @ApiModelProperty("单次剂量")
    @NotBlank(message = "单次剂量不能为空")
    private String singleDose;

    /**
     * 周期
     */
    @ApiModelProperty("周期")
    private Integer cycle;

    /**
     * 最小计费包装单位
     */
    @ApiModelProperty("最小计费包装单位")
    @NotBlank(message = "最小计费包装单位不能为空")
    private String minBillPackingUnit;

    /**
     * 整包装单位
     */
    @ApiModelProperty("整包装单位")
    @NotBlank(message = "整包装单位不能为空")
    private String wholePackingUnit;

    /**
     * 给药途径描述
     */
    @ApiModelProperty("给药途径")
    @NotBlank(message = "给药途径不能为空")
    private String drugUsageDesc;

    /**
     * 频次描述
     */
    @ApiModelProperty("频次")
    @NotBlank(message = "频次不能为空")
    private String frequencyDesc;

    /**
     * 用药理由
     */
    @ApiModelProperty("用药理由")
    @NotBlank(message = "用药理由不能为空")
    private String reason;

    /**
     * 最小包装剂量
     */
    @ApiModelProperty("最小包装剂量")
    private BigDecimal measureNum;

    /**
     * 最小计费包装数
     */
    @ApiModelProperty("最小计费包装数量")
    private BigDecimal minBillPackingNum;

    /**
     * 计量单位
     */
    @ApiModelProperty("计量单位")
    private String measureUnit;

    /**
     * 价格
     */
    @ApiModelProperty("价格")
    private BigDecimal price;

    /**
     * 药品名称
     */
    @ApiModelProperty("药品名称")
    private String productName;
}
