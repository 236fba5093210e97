/*
 * One inspection or lab line item placed under a medical order (mainId) and a prescription. It
 * copies the catalog item's ID, code, name, classification, type and price, and adds the
 * application number, specimen code and executing department. Extension data and other fees are
 * stored as JSON text, with the fee total kept apart as a BigDecimal. The HIS prescription and
 * detail numbers, the HIS amount, the refund flag and the other-fee item code and quantity carry
 * the HIS side of the record. The HIS amount and the other-fee quantity are strings, so parse them
 * before any arithmetic. Equality includes BaseEntity fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检查检验明细
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MosInspectionDetailEntity extends BaseEntity {

    /**
     * Fixed serialization version for the Serializable base type.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 应用编码
     */
    @ApiModelProperty("应用编码")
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
     * 项目ID
     */
    @ApiModelProperty("项目ID")
    private String itemId;

    /**
     * 项目编码
     */
    @ApiModelProperty("项目编码")
    private String itemCode;

    /**
     * 项目名称
     */
    @ApiModelProperty("项目名称")
    private String itemName;

    /**
     * 分类ID
     */
    @ApiModelProperty("分类ID")
    private String classifyId;

    /**
     * 类型
     */
    @ApiModelProperty("类型")
    private Integer type;

    /**
     * 价格
     */
    @ApiModelProperty("价格")
    private BigDecimal price;

    /**
     * 申请单编号
     */
    @ApiModelProperty("申请单编号")
    private String applyNo;

    /**
     * 标本代码
     */
    @ApiModelProperty("标本代码")
    private String bbdm;

    /**
     * 执行科室ID
     */
    @ApiModelProperty("执行科室ID")
    private String implementDeptId;

    /**
     * 执行科室名称
     */
    @ApiModelProperty("执行科室名称")
    private String implementDeptName;

    /**
     * 扩展信息
     */
    @ApiModelProperty("扩展信息")
    private String extendJson;

    /**
     * 其他费用
     */
    @ApiModelProperty("其他费用")
    private String otherFeeJson;

    /**
     * 其他费用合计
     */
    @ApiModelProperty("其他费用合计")
    private BigDecimal otherTotalPrice;

    /**
     * HIS处方号
     */
    @ApiModelProperty("HIS处方号")
    private String hisPresNo;

    /**
     * HIS明细号
     */
    @ApiModelProperty("HIS明细号")
    private String hisDetailNo;

    /**
     * HIS明细金额
     */
    @ApiModelProperty("HIS明细金额")
    private String hisDetailJe;

    /**
     * 是否退费
     */
    @ApiModelProperty("是否退费")
    private Integer isRefund;

    /**
     * 其他费用项目代码
     */
    @ApiModelProperty("其他费用项目代码")
    private String otherXmdm;

    /**
     * 其他费用数量
     */
    @ApiModelProperty("其他费用数量")
    private String otherSqty;
}
