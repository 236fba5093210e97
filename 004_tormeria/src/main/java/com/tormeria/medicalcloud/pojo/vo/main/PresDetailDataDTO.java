/*
 * Holds one flattened row of prescription data, with order-level fields such as registration, HIS
 * recipe number, diagnosis and document URLs next to per-drug line fields such as name, dose,
 * quantity and prices, plus item and invoice fields. It is a plain data holder with no logic of
 * its own.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so two rows
 * are equal only when all fields match.
 */
@Data
public class PresDetailDataDTO {
    private Integer itemStatus;
    @ApiModelProperty("医嘱ID")
	private String mainId;
    @ApiModelProperty("订单类型")
	private Integer orderType;
    @ApiModelProperty("挂号流水")
	private String hisRegNo;
    @ApiModelProperty("HIS处方号")
	private String hisRecipeNo;
    @ApiModelProperty("HIS处方开具时间")
	private String recipeDate;
    @ApiModelProperty("诊断说明")
	private String diagnostic;
    @ApiModelProperty("电子处方HTML地址")
	private String htmlUrl;
    @ApiModelProperty("电子处方PDF地址")
	private String ossUrl;
    /**
     * The codes are held as text, so checks must compare strings such as "0", not numbers.
     */
    @ApiModelProperty("自费标识 0-自费 3-医保")
	private String ownFlag;
    @ApiModelProperty("处方类型 0-普通 1-生育 2-门特 3-混合")
	private String feeType;
    @ApiModelProperty("处方价格")
	private String price;
    /**
     * These codes are held as an Integer, unlike ownFlag and feeType, and the field may be null.
     */
    @ApiModelProperty("处方类型 【1-西药 2-中成药 3-中药 4-西药和中成药】5检验检查")
	private Integer presType;
    @ApiModelProperty("煎药方式")
	private String creatFlag;
    @ApiModelProperty("药品种类数量")
	private Integer drugKindCount;
    @ApiModelProperty("通用编码")
	private String commonCode;
    @ApiModelProperty("药品名称")
	private String drugName;
    @ApiModelProperty("药品规格")
	private String drugSpec;
    @ApiModelProperty("生产企业")
	private String manufacturer;
    @ApiModelProperty("用药周期")
	private Integer duration;
    @ApiModelProperty("用法")
	private String usageDesc;
    @ApiModelProperty("频次")
	private String frequencyDesc;
    @ApiModelProperty("长期用药理由")
	private String reasonDesc;
    /**
     * Quantities use BigDecimal while the price fields below are Strings, so any arithmetic must
     * parse the prices first.
     */
    @ApiModelProperty("单次用量")
	private BigDecimal singleDose;
    @ApiModelProperty("单次用量单位")
	private String measureUnit;
    @ApiModelProperty("取药量")
	private BigDecimal amount;
    @ApiModelProperty("取药量单位")
	private String wholePackingUnit;
    @ApiModelProperty("单价")
	private String unitPrice;
    @ApiModelProperty("总价")
	private String totalPrice;
    @ApiModelProperty("处方备注")
	private String mainRemark;
    @ApiModelProperty("医生备注")
	private String docRemark;
    @ApiModelProperty("审核备注")
	private String verifyRemark;
    @ApiModelProperty("取药码")
	private String fetchMedicalCode;
    @ApiModelProperty("存储价格")
	private String storePrice;
	private String itemId;
	private String itemName;
	private String remark;
	private String part;
	private String reason;
	private String type;
	/**
	 * This invoice price is a BigDecimal, unlike the String price fields.
	 */
	private BigDecimal invoicPrice;
	private String additainalItem;
	private String invoicDept;
    @ApiModelProperty("单价")
	private String invoicUnitPrice;
}
