/*
 * Response data for one medical order: its pharmacy, order status, separate payment records for
 * the drug order and the logistics order, and the list of prescriptions the order covers. Lombok's
 * @Data generates the accessors, equals, hashCode and toString, and the Swagger annotations only
 * document the fields.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class SendMainDetailData {

    @ApiModelProperty(value = "医嘱编号")
    private String mainId;

    @ApiModelProperty(value = "药房ID")
    private String storeId;

    @ApiModelProperty(value = "医嘱状态")
    private Integer itemStatus;

    @ApiModelProperty(value = "订单编号")
    private String orderId;

    @ApiModelProperty(value = "订单支付状态 【1-未支付 2-已支付 5-已退款】")
    private Integer drugOrderStatus;

    @ApiModelProperty(value = "药品支付时间")
    private Long drugPayTime;

    @ApiModelProperty(value = "药品支付金额")
    private String drugPayAmount;

    @ApiModelProperty(value = "药品支付方式")
    private String drugPayMethod;

    @ApiModelProperty(value = "药品支付流水号")
    private String drugBankTradeNo;

    /**
     * Logistics payment has its own status, time, amount and trade number, in parallel with the
     * drug payment, but it has no payment-method field.
     */
    @ApiModelProperty(value = "物流支付状态【1-未支付 2-已支付 5-已退款】")
    private Integer logisticsOrderStatus;

    @ApiModelProperty(value = "物流支付时间")
    private Long logisticsPayTime;

    @ApiModelProperty(value = "物流支付金额")
    private String logisticsPayAmount;

    @ApiModelProperty(value = "物流支付流水号")
    private String logisticsBankTradeNo;

    @ApiModelProperty(value = "处方信息")
    private List<SendPresDetailData> sendPresDetailList;

}
