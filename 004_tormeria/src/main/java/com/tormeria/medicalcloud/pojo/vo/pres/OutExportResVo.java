/*
 * Lombok @Data bean carrying, for one online clinic order, the count and total amount of its drug
 * orders, plus the count and amount already paid.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * <p>
 * 处方单数量统计返回
 * </p>
 **/
@Data
public class OutExportResVo {

    @ApiModelProperty("在线门诊订单ID")
    private String orderId;

    @ApiModelProperty("药单数量")
    private Integer mainCount;

    @ApiModelProperty("药单总金额")
    private BigDecimal sumAmount;

    @ApiModelProperty("已支付药单数量")
    private Integer payCount;

    @ApiModelProperty("已支付金额")
    private BigDecimal payAmount;
}
