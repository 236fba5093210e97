/*
 * Response item describing one drug line of a prescription, with fields for order grouping,
 * dosing, pricing and dispensing; Lombok's @Data generates the accessors, equals, hashCode and
 * toString, and every field is a String, so numbers and flags reach callers as unparsed text.
 */
package com.tormeria.his.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 药的信息返回体
 */
@Data
public class ReturnDrugItemVo {

    @ApiModelProperty(value = "医嘱组号")
    private String orderNo;

    @ApiModelProperty(value = "子医嘱序号")
    private String subOrderNo;

    @ApiModelProperty(value = "项目序号:本项目在单据内的序号")
    private String projectId;

    @ApiModelProperty(value = "药品编码")
    private String drugCode;

    @ApiModelProperty(value = "药品名称")
    private String drugName;

    @ApiModelProperty(value = "单位:医生开药时选择的单位")
    private String units;

    @ApiModelProperty(value = "数量")
    private String amount;

    @ApiModelProperty(value = "一次用量")
    private String dosage;

    @ApiModelProperty(value = "用量单位")
    private String dosageUnits;

    @ApiModelProperty(value = "用药方法")
    private String administration;

    @ApiModelProperty(value = "频次")
    private String frequency;

    @ApiModelProperty(value = "用药天数")
    private String days;

    @ApiModelProperty(value = "剂数")
    private String repetition;

    @ApiModelProperty(value = "自备药标记:1-自备药；0或者空位非自备药")
    private String providedIndicator;

    /**
     * price, costs and charges are three separate String amounts, and nothing in this class keeps
     * charges equal to costs or derives either from price.
     */
    @ApiModelProperty(value = "价格")
    private String price;

    @ApiModelProperty(value = "计价金额")
    private String costs;

    @ApiModelProperty(value = "实收费用")
    private String charges;

    @ApiModelProperty(value = "摆药药房")
    private String dispensary;

    @ApiModelProperty(value = "医生说明")
    private String freqDetail;

    /**
     * This flag is kept as text rather than a boolean, so values other than 0 or 1 are not
     * rejected here.
     */
    @ApiModelProperty(value = "皮试:0-不需要皮试；1-需要皮试")
    private String skinTest;

    @ApiModelProperty(value = "滴数:默认为空")
    private String droplet;

    @ApiModelProperty(value = "拆分系数")
    private String packageQty;

    @ApiModelProperty(value = "拆零数量")
    private String tinyQty;

    @ApiModelProperty(value = "中药脚注")
    private String administration2;

    @ApiModelProperty(value = "序号")
    private String seqId;

    /**
     * This is stored as the text flag 0 or 1, and no field is recomputed from it, so packageQty
     * and tinyQty hold whatever the sender supplied.
     */
    @ApiModelProperty(value = "门诊销售方式：0 不拆零  1 拆零")
    private String mzSaleWay;

}
