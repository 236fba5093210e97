/*
 * Holds one refund request against an earlier payment; Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PaymentRefundVO {

    @ApiModelProperty(value = "退款订单号", required = true)
    private String refundOrdNo;

    @ApiModelProperty(value = "原支付订单号", required = true)
    private String orgPayOrdNo;

    @ApiModelProperty(value = "商户号[前置机读取配置文件，无需传递]")
    private String merNo;

    /**
     * Integer rather than int, so an amount that was not given stays null instead of 0; amt 250
     * means 2.50 yuan.
     */
    @ApiModelProperty(value = "退款金额 单位: 分 不填时默认整单退款或剩余可退款金额全退")
    private Integer amt;

    @ApiModelProperty(value = "退款原因")
    private String desc;

    @ApiModelProperty(value = "退款异步通知url")
    private String notifyUrl;

    @ApiModelProperty(value = "收款员工号")
    private String cashierNo;

    @ApiModelProperty(value = "收款员工姓名")
    private String cashierName;

}
