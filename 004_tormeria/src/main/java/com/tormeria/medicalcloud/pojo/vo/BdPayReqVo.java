/*
 * Input for querying an order payment by merchant order number.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 订单支付查询入参
 */
@Data
public class BdPayReqVo {
    /**
     * A Long here, while the bill entity stores it as a String.
     */
    @ApiModelProperty(value = "商户订单号")
    private Long outTradeNo;
}
