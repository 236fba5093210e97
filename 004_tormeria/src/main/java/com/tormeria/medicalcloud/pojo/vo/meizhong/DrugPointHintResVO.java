/*
 * Holds the drug hint text returned to callers as eleven string fields, covering attributes,
 * precautions, usage and dosage, instructions, drip rate, contraindications, pregnancy and
 * lactation, warnings, drug-food interactions, adverse reactions and high-risk status.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString from these fields; every
 * field starts null, since none has a default.
 */
@Data
public class DrugPointHintResVO {

    /**
     * 药品属性
     */
    @ApiModelProperty("药品属性")
    private String drugAttribute;

    /**
     * 注意事项
     */
    @ApiModelProperty("注意事项")
    private String announcements;

    /**
     * 用法用量
     */
    @ApiModelProperty("用法用量")
    private String usageDosage;

    /**
     * 使用说明
     */
    @ApiModelProperty("使用说明")
    private String instructions;

    /**
     * 药品滴速
     */
    @ApiModelProperty("药品滴速")
    private String drippingSpeed;

    /**
     * 药品禁忌症
     */
    @ApiModelProperty("药品禁忌症")
    private String taboodoc;

    /**
     * 妊娠/哺乳
     */
    @ApiModelProperty("妊娠/哺乳")
    private String lactation;

    /**
     * 警告
     */
    @ApiModelProperty("警告")
    private String warning;

    /**
     * 药品-食物
     */
    @ApiModelProperty("药品-食物")
    private String drugFood;

    /**
     * 药品不良反应
     */
    @ApiModelProperty("药品不良反应")
    private String warnShows;

    /**
     * 高危药品
     */
    @ApiModelProperty("高危药品")
    private String highRiskDrug;

}
