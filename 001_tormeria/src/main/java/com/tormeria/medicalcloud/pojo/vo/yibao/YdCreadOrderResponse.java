/*
 * Carries the result of creating an insurance payment order: the amounts split by payer, the visit
 * id, the order status and the pay order id and token. Every amount is a String, so no numeric
 * type or format is enforced here.
 */
package com.tormeria.medicalcloud.pojo.vo.yibao;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class YdCreadOrderResponse {

    @ApiModelProperty(value = "住院押金")
    private String deposit;

    @ApiModelProperty(value = "费用总额")
    private String feeSumamt;

    @ApiModelProperty(value = "医保基金支付")
    private String fundPay;

    @ApiModelProperty(value = "就诊ID")
    private String mdtrtId;

    @ApiModelProperty(value = "订单状态")
    private String ordStas;

    @ApiModelProperty(value = "现金支付")
    private String ownPayAmt;

    @ApiModelProperty(value = "支付订单号")
    private String payOrdId;

    @ApiModelProperty(value = "支付token")
    private String payToken;

    @ApiModelProperty(value = "个人账户支出")
    private String psnAcctPay;



}
