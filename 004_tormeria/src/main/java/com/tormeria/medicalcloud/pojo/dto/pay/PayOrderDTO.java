/*
 * Holds the parameters a mini-program client needs to start a payment: the platform's payment
 * serial number, app id, timestamp, random string, package string, sign type and signature, plus
 * insuSettlement; Lombok's @Data generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PayOrderDTO {
    @ApiModelProperty(value = "支付平台支付流水号")
    private String tsPayId;
    @ApiModelProperty(value = "小程序id")
    private String appId;
    @ApiModelProperty(value = "时间戳")
    private String timeStamp;
    @ApiModelProperty(value = "随机字符串")
    private String nonceStr;
    /**
     * Named packageValue because package is a Java reserved word and cannot be a field name.
     */
    @ApiModelProperty(value = "订单详情扩展字符串")
    private String packageValue;
    @ApiModelProperty(value = "签名方式")
    private String signType;
    @ApiModelProperty(value = "签名值")
    private String paySign;
    private String insuSettlement;




}
