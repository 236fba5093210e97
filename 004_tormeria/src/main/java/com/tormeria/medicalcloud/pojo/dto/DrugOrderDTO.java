/*
 * Holds the state of a drug order and its payment, including prescription status, total price,
 * order and deal numbers, payment method, amount and bank trade number. Lombok generates every
 * accessor, and nothing here validates or links the values.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;

@Data
@ToString
public class DrugOrderDTO {

    @ApiModelProperty("医嘱ID")
    private String mainId;

    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;

    /**
     * Swagger documents this field under the label appCode, not presOrgan.
     */
    @ApiModelProperty("appCode")
    private String presOrgan;


    @ApiModelProperty("药品总价")
    private BigDecimal price;

    @ApiModelProperty("订单ID")
    private String orderId;

    @ApiModelProperty("交易单号")
    private String dealSeq;

    @ApiModelProperty("订单编号")
    private String orderSeq;

    @ApiModelProperty("订单支付状态")
    private Integer orderStatus;

    @ApiModelProperty("支付方式")
    private String payMethod;

    @ApiModelProperty("支付金额")
    private BigDecimal payAmount;

    @ApiModelProperty("支付流水号")
    private String bankTradeNo;

    @ApiModelProperty("商户编号")
    private String merchantId;

    @ApiModelProperty("业务系统编号")
    private String bizSysSeq;

}
