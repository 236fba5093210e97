/*
 * Carries a refund order number and merchant number; required = true only flags refundOrdNo in
 * Swagger docs and enforces nothing.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PaymentResultRefundVO {

    @ApiModelProperty(value = "退款订单号", required = true)
    private String refundOrdNo;

    @ApiModelProperty(value = "商户号[前置机读取配置文件，无需传递]")
    private String merNo;

}
