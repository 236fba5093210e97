/*
 * Payment callback result holding the app id, user id, subscription flag, trade type, bank,
 * currency, nonce, signature and transaction id, all as strings with no mapping annotations, so
 * the property names are exactly as written.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 微信支付回调结果
 */
@Data
public class PayNotifyResultVo {
    @ApiModelProperty(value = "公众号ID")
    private String appid;

    @ApiModelProperty(value = "用户标识")
    private String openid;

    /**
     * The flag is a String rather than a boolean, so its value passes through exactly as sent.
     */
    @ApiModelProperty(value = "是否关注公众号")
    private String isSubscribe;

    @ApiModelProperty(value = "交易类型")
    private String tradeType;

    @ApiModelProperty(value = "付款银行")
    private String bankType;

    @ApiModelProperty(value = "货币种类")
    private String feeType;

    @ApiModelProperty(value = "随机字符串")
    private String nonceStr;

    @ApiModelProperty(value = "签名")
    private String sign;

    @ApiModelProperty(value = "微信支付订单号")
    private String transactionId;
}
