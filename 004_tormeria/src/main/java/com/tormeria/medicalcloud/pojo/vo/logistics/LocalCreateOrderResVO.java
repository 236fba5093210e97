/*
 * Result of order creation: the carrier's order and waybill numbers, plus shopOrderId, a field the
 * request also carries.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LocalCreateOrderResVO {

    @ApiModelProperty(value = "顺丰订单号")
    private String sfOrderId;

    @ApiModelProperty(value = "顺丰运单号")
    private String sfBillId;

    @ApiModelProperty(value = "商家订单号")
    private String shopOrderId;

}
