/*
 * Carries the fields of a request that reports payment or refund of a medical order: the visit,
 * order and prescription identifiers, the transaction amount and status, the payment channel and
 * the medical-insurance split. Lombok's @Data generates the accessors, equals, hashCode and
 * toString, so the class has no behaviour of its own.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class AdvicePayOrCancelReqVO {

    @ApiModelProperty(value = "方法名")
    private String method;
    @ApiModelProperty(value = "挂号流水号")
    private String clinicNo;
    @ApiModelProperty(value = "医嘱类型")
    private String type;
    @ApiModelProperty(value = "医嘱编码")
    private String itemCode;
    @ApiModelProperty(value = "处方号")
    private String presNo;
    @ApiModelProperty(value = "交易类型(1、支付  2、退款)")
    private String transType;
    /**
     * Every value, including this amount and the pay time, is held as a String, so nothing here
     * parses or range-checks numbers or dates.
     */
    @ApiModelProperty(value = "交易总金额")
    private String totalAmount;
    @ApiModelProperty(value = "平台订单号")
    private String dealSeq;
    @ApiModelProperty(value = "总支付状态 1、已支付  2、已退款 3、退款失败")
    private String orderStatus;
    @ApiModelProperty(value = "支付时间")
    private String payTime;
    @ApiModelProperty(value = "支付流水号")
    private String bankTradeNo;
    @ApiModelProperty(value = "1、商保2、医保 3、自费")
    private String busiType;
    @ApiModelProperty(value = "支付方式 Wechat微信 ZFB支付宝")
    private String payMethod;
    @ApiModelProperty(value = "业务支付流水号")
    private String orderSeq;

    @ApiModelProperty(value = "医保个人账户支付")
    private String medicalPersonPay;
    @ApiModelProperty(value = "医保统筹账户支付")
    private String medicalSocietyPay;
    @ApiModelProperty(value = "医保结算信息透传")
    private String medicareDetail;
}
