package com.tormeria.medicalcloud.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 统一支付账单
 */
@Data
@TableName("mos_unified_pay_bill")
public class UnifiedPayBill {

    /**
     * 主键
     */
    @ApiModelProperty("主键")
    private Long id;

    /**
     * 业务ID
     */
    @ApiModelProperty("业务ID")
    private String businessId;

    /**
     * 交易码
     */
    @ApiModelProperty("交易码")
    private String transCode;

    /**
     * 商户号
     */
    @ApiModelProperty("商户号")
    private String merId;

    /**
     * 产品ID
     */
    @ApiModelProperty("产品ID")
    private String productId;

    /**
     * 商户交易流水号
     */
    @ApiModelProperty("商户交易流水号")
    private String outTransId;

    /**
     * 原商户交易流水号
     */
    @ApiModelProperty("原商户交易流水号")
    private String originalOutTransId;

    /**
     * 原支付单号
     */
    @ApiModelProperty("原支付单号")
    private String orginalPayNo;

    /**
     * 支付单号
     */
    @ApiModelProperty("支付单号")
    private String payNo;

    /**
     * 金额
     */
    @ApiModelProperty("金额")
    private String amount;

    /**
     * 总金额
     */
    @ApiModelProperty("总金额")
    private String totalAmout;

    /**
     * 最终支付时间
     */
    @ApiModelProperty("最终支付时间")
    private String finalPayTime;

    /**
     * 订单明细
     */
    @ApiModelProperty("订单明细")
    private String orderDetailList;

    /**
     * 状态
     */
    @ApiModelProperty("状态")
    private String status;
}
