/*
 * Holds the insurance payment order ID, payment token and prescription ID of a payment
 * notification, without validation constraints.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MedicalNotifyReqVo {
    @ApiModelProperty("医保支付订单号")
    private String payOrdId;
    @ApiModelProperty("支付token")
    private String payToken;
    @ApiModelProperty("处方号")
    private String mainId;
}
