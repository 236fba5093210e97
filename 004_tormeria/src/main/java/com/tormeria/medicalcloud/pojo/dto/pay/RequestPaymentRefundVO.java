package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 支付退款
 */
@Data
public class RequestPaymentRefundVO {
    /**
     *  退款订单号
     */
    @ApiModelProperty(value = "退款订单号",required = true)
    private String refundOrdNo;
    /**
     *  原支付订单号
     */
    @ApiModelProperty(value = "原支付订单号",required = true)
    private String orgPayOrdNo;
    /**
     *  退款金额 单位: 元 不填时默认整单退款或剩余可退款金额全退
     */
    @ApiModelProperty("退款金额 单位: 元 不填时默认整单退款或剩余可退款金额全退")
    private BigDecimal amt;
    /**
     * 退款原因
     */
    @ApiModelProperty("退款原因")
    private String desc;

}
