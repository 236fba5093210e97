/*
 * Holds the quote returned when a local delivery order is pre-created: delivery type, timing,
 * distance, weight and fee amounts. Lombok @Data generates getters, setters, equals, hashCode and
 * toString over every field. The Swagger annotations only describe the fields in the API docs and
 * add no checks.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class LocalPreCreateOrderResVO {

    /**
     * A wrapper type, so it stays null when unset. Nothing here limits it to the three documented
     * codes.
     */
    @ApiModelProperty(value = "0：预约送达单 1：立即单 3：预约上门单")
    private Integer deliveryType;

    @ApiModelProperty(value = "预计送达（上门）时间")
    private Long expectTime;

    @ApiModelProperty(value = "预计开始配送的时间")
    private Long startTime;

    @ApiModelProperty(value = "预计配送时间（单位: 分）")
    private Integer promiseDeliveryTime;

    @ApiModelProperty(value = "配送距离")
    private BigDecimal deliveryDistanceMeter;

    @ApiModelProperty(value = "订单小费")
    private BigDecimal gratuityFee;

    @ApiModelProperty(value = "推单时间")
    private Long pushTime;

    @ApiModelProperty(value = "配送费总额")
    private BigDecimal totalPrice;

    @ApiModelProperty(value = "商品重量")
    private BigDecimal weightGram;

    @ApiModelProperty(value = "支付费用")
    private BigDecimal totalPayMoney;

    @ApiModelProperty(value = "实际支付费用")
    private BigDecimal realPayMoney;

    @ApiModelProperty(value = "优惠券总金额")
    private BigDecimal couponsTotalFee;

    @ApiModelProperty(value = "结算方式")
    private Integer settlementType;

}
