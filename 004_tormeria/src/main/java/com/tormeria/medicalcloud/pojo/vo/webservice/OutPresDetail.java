/*
 * Carries one line of an outpatient prescription, exam or lab order for the web service layer.
 * Lombok's @Data generates the accessors, equals, hashCode and toString, and Swagger reads the
 * annotations to document each field.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class OutPresDetail {
    @ApiModelProperty("处方号/检查单号/检验单号")
    private String recipeNo;
    @ApiModelProperty("His挂号单交易流水号")
    private String hisRegNo;
    @ApiModelProperty("处方明细序号")
    private String recipeSeq;
    @ApiModelProperty("院内项目代码")
    private String itemCode;
    @ApiModelProperty("项目类别")
    private String itemType;
    @ApiModelProperty("项目名称")
    private String itemName;
    @ApiModelProperty("收费等级")
    private String feeLevel;
    /**
     * Prices, quantities and totals are all kept as text, so callers must parse them. The fee is
     * stored as received, and nothing here derives it from unitPrice and count.
     */
    @ApiModelProperty("项目单价")
    private String unitPrice;
    @ApiModelProperty("数量")
    private String count;
    @ApiModelProperty("项目合计金额")
    private String fee;
    @ApiModelProperty("规格")
    private String specification;
    @ApiModelProperty("单位")
    private String unit;
    @ApiModelProperty("用法编码")
    private String usageCode;
    @ApiModelProperty("用法")
    private String usageName;
    @ApiModelProperty("剂型编码")
    private String doseCode;
    @ApiModelProperty("剂型")
    private String doseName;
    @ApiModelProperty("单次用量")
    private String dosage;
    @ApiModelProperty("单次用量单位")
    private String dosageUnit;
    @ApiModelProperty("用药天数")
    private String days;
    /**
     * Only 0 and 1 are described, but the field accepts any string.
     */
    @ApiModelProperty("医保标记(0非医保 1医保)")
    private String sIFlag;
    @ApiModelProperty("开方时间")
    private String recipeDate;
    @ApiModelProperty("开方医生编码")
    private String docCode;
    @ApiModelProperty("开方医生姓名")
    private String docName;
    @ApiModelProperty("频次编码")
    private String frequencyCode;
    @ApiModelProperty("频次名称")
    private String frequencyName;

}
