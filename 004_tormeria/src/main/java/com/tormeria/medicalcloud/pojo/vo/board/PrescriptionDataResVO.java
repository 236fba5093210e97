/*
 * Order dashboard statistics: four count-and-amount blocks for new, paid, refunded and expired
 * orders, plus share breakdowns.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 订单数据统计
 */
@Data
public class PrescriptionDataResVO {

    @ApiModelProperty("新增订单数据")
    private PrescriptionDataResCommonVO newData;

    @ApiModelProperty("实际支付订单数据")
    private PrescriptionDataResCommonVO payData;

    @ApiModelProperty("退款订单数据")
    private PrescriptionDataResCommonVO refundData;

    @ApiModelProperty("失效订单数据")
    private PrescriptionDataResCommonVO uselessData;

    /**
     * The count-based and amount-based shares use the same percent type, so only the field tells
     * them apart.
     */
    @ApiModelProperty("订单数量占比数据")
    private PrescriptionDataResCommonPercentVO countPercent;

    @ApiModelProperty("订单金额占比数据")
    private PrescriptionDataResCommonPercentVO feePercent;
}
