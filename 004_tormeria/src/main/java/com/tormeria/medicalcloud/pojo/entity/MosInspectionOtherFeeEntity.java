/*
 * Holds one consumable-fee line tied to an order and a prescription: quantity, unit and total
 * price, comma-separated linked codes and sequence numbers, the raw save response, and a status
 * code. Nothing here derives the total from price and quantity.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * Lombok generates the accessors; callSuper makes equals and hashCode also compare the fields
 * inherited from BaseEntity.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MosInspectionOtherFeeEntity extends BaseEntity {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 机构code
     */
    @ApiModelProperty("机构code")
    private String appCode;

    /**
     * 医嘱ID
     */
    @ApiModelProperty("医嘱ID")
    private String mainId;

    /**
     * 处方ID
     */
    @ApiModelProperty("处方ID")
    private String presId;

    /**
     * 保存耗材费用接口完整出参
     */
    @ApiModelProperty("保存耗材费用接口完整出参")
    private String infoJson;

    /**
     * 耗材名称
     */
    @ApiModelProperty("耗材名称")
    private String otherName;

    /**
     * 数量
     */
    @ApiModelProperty("数量")
    private Integer sqty;

    /**
     * 单价
     */
    @ApiModelProperty("单价")
    private BigDecimal price;

    /**
     * 总价
     */
    @ApiModelProperty("总价")
    private BigDecimal totalPrice;

    /**
     * 关联项目代码以逗号分隔
     */
    @ApiModelProperty("关联项目代码以逗号分隔")
    private String xmdm;

    /**
     * 关联项目处方序号以逗号分隔
     */
    @ApiModelProperty("关联项目处方序号以逗号分隔")
    private String cfxh;

    /**
     * 项目状态 1正常 2已退款
     */
    @ApiModelProperty("项目状态 1正常 2已退款")
    private Integer itemStatus;

}
