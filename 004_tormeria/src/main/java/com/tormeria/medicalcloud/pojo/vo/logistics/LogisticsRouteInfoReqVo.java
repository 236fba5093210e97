/*
 * Express route query that adds an order number to SfMedicalBaseReqVO's shared fields; equals and
 * hashCode include the parent's fields.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 快递物流轨迹查询入参
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LogisticsRouteInfoReqVo extends SfMedicalBaseReqVO {
    @ApiModelProperty(value = "订单号")
    private String orderNo;
}
