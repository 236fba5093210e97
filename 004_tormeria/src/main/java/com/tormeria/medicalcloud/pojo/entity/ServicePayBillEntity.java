package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

/**
 * 服务支付账单
 */
@Data
public class ServicePayBillEntity {

    /**
     * 主键
     */
    @ApiModelProperty("主键")
    private Long id;

    /**
     * 应用编码
     */
    @ApiModelProperty("应用编码")
    private String appCode;

    /**
     * 机构ID
     */
    @ApiModelProperty("机构ID")
    private String organId;

    /**
     * 机构名称
     */
    @ApiModelProperty("机构名称")
    private String organName;

    /**
     * 申请单号
     */
    @ApiModelProperty("申请单号")
    private String applyCode;

    /**
     * 服务编码
     */
    @ApiModelProperty("服务编码")
    private String serviceCode;

    /**
     * 业务服务编码
     */
    @ApiModelProperty("业务服务编码")
    private String workServiceCode;

    /**
     * 商品信息
     */
    @ApiModelProperty("商品信息")
    private String goodsInfo;

    /**
     * 订单金额
     */
    @ApiModelProperty("订单金额")
    private BigDecimal orderAmount;

    /**
     * 交易金额
     */
    @ApiModelProperty("交易金额")
    private BigDecimal dealAmount;

    /**
     * 支付渠道
     */
    @ApiModelProperty("支付渠道")
    private String payChannel;

    /**
     * 商户订单号
     */
    @ApiModelProperty("商户订单号")
    private String outTradeNo;

    /**
     * 交易号
     */
    @ApiModelProperty("交易号")
    private String tradeNo;

    /**
     * 交易流水号
     */
    @ApiModelProperty("交易流水号")
    private String dealTradeNo;

    /**
     * 交易时间
     */
    @ApiModelProperty("交易时间")
    private Date tradeTime;

    /**
     * 交易状态
     */
    @ApiModelProperty("交易状态")
    private String tradeStatus;

    /**
     * 状态
     */
    @ApiModelProperty("状态")
    private Integer status;

    /**
     * 退款单号
     */
    @ApiModelProperty("退款单号")
    private String refundNo;

    /**
     * 商户退款单号
     */
    @ApiModelProperty("商户退款单号")
    private String outRefundNo;

    /**
     * 退款金额
     */
    @ApiModelProperty("退款金额")
    private BigDecimal refundAmount;

    /**
     * 退款时间
     */
    @ApiModelProperty("退款时间")
    private Date refundTime;
}
