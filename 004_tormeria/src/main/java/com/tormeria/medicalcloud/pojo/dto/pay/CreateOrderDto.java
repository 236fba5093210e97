/*
 * Request body for placing a payment order. Lombok @Data generates getters, setters, equals,
 * hashCode and toString for every field. The amounts are BigDecimal, so decimal money values keep
 * exact precision.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @description: 下单请求实体类
 **/
@Data
public class CreateOrderDto {

    private String payChannel;

    private String payType;

    private String mchCode;

    private String serviceCode;

    private String userSign;

    private String outTradeNo;

    private BigDecimal totalAmount;

    private BigDecimal actuallyAmount;

    private String productInfo;

    /**
     * Optional per its annotation, so callers and consumers must accept null here.
     */
    @ApiModelProperty(name = "用户付款码, 非必传")
    private String authCode;

    @ApiModelProperty(name = "优惠信息, 非必传")
    private String discountVo;

    @ApiModelProperty(name = "签名")
    private String sign;

    @ApiModelProperty(name = "随机字符串")
    private String nonceStr;

    @ApiModelProperty(name = "退款回调地址")
    private String payNotifyUrl;

    @ApiModelProperty(name = "应用Code")
    private String applyCode;
}
