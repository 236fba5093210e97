/*
 * One drug line of a cloud pharmacy prescription, listed in CloudPharmacyRecipeVO's items. It puts
 * the platform, HIS and medical-insurance codes and names for the same item side by side with
 * price, quantity and dosage instructions. Lombok's @Data generates the accessors; the class holds
 * no logic.
 */
package com.tormeria.medicalcloud.pojo.vo.pharmacy;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 云药房项目信息VO
 */
@Data
public class CloudPharmacyItemVO {

    /**
     * A boxed Boolean, so it can be left null; Lombok names its accessors getIsMI and setIsMI.
     */
    @ApiModelProperty("是否医保")
    private Boolean isMI;

    @ApiModelProperty("平台药品代码")
    private String itemCode;

    @ApiModelProperty("平台药品名称")
    private String itemName;

    @ApiModelProperty("HIS项目代码")
    private String hItemCode;

    @ApiModelProperty("HIS项目名称")
    private String hItemName;

    @ApiModelProperty("HIS项目类别代码")
    private String hItemTypeCode;

    @ApiModelProperty("HIS项目类别名称")
    private String hItemTypeName;

    @ApiModelProperty("医保项目代码")
    private String pItemCode;

    @ApiModelProperty("医保项目名称")
    private String pItemName;

    @ApiModelProperty("项目收费级别")
    private Integer itemLevel;

    /**
     * BigDecimal keeps the price, the quantity and the amount as exact decimals; nothing here
     * computes the amount from the other two.
     */
    @ApiModelProperty("单价")
    private BigDecimal price;

    @ApiModelProperty("数量")
    private BigDecimal quantity;

    @ApiModelProperty("单项合计金额")
    private BigDecimal amount;

    @ApiModelProperty("规格")
    private String spec;

    @ApiModelProperty("计量单位")
    private String unit;

    @ApiModelProperty("用法")
    private String usage;

    @ApiModelProperty("剂型")
    private String dose;

    @ApiModelProperty("单次用量")
    private String dosage;

    @ApiModelProperty("包装单位")
    private String packaging;

    /**
     * An Integer, so it can be null when no day count is given.
     */
    @ApiModelProperty("用药天数")
    private Integer days;
}
