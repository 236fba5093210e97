/*
 * Carries the fields every payment callback shares: merchant, service, channel, the order and
 * trade numbers, the amount, attached data and the raw callback text, kept alongside the parsed
 * fields.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 支付回调公共参数
 */
@Data
public class BaseNotifyReqVO {
    @ApiModelProperty(value = "返回码")
    private String returnCode;

    @ApiModelProperty(value = "商户号")
    private String mchId;

    @ApiModelProperty(value = "服务编码")
    private String serviceCode;

    @ApiModelProperty(value = "支付渠道")
    private String payChannel;

    @ApiModelProperty(value = "商户订单号")
    private String outTradeNo;

    @ApiModelProperty(value = "交易流水号")
    private String dealTradeNo;

    /**
     * BigDecimal keeps its scale, so the equals method Lombok generates treats 1.0 and 1.00 as
     * different amounts, while compareTo treats them as equal.
     */
    @ApiModelProperty(value = "金额")
    private BigDecimal totalAmount;

    @ApiModelProperty(value = "附加数据")
    private String attach;

    @ApiModelProperty(value = "回调原文")
    private String notifyResultStr;
}
