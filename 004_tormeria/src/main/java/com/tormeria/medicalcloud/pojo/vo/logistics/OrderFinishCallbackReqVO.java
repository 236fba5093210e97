/*
 * Holds an order-completion callback as plain fields: the two order IDs, operator, rider position,
 * status and completion time. Lombok @Data generates accessors, equals, hashCode and toString, and
 * the Swagger annotations only label fields for API docs.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description 完成回调REQ
 */
@Data
public class OrderFinishCallbackReqVO {
    @ApiModelProperty(value = "顺丰订单ID")
    private String sfOrderId;

    @ApiModelProperty(value = "商家订单ID")
    private String shopOrderId;

    @ApiModelProperty(value = "回调url前缀")
    private String urlIndex;

    @ApiModelProperty(value = "操作人")
    private String operatorName;

    /**
     * The rider's longitude and latitude are strings, so any parsing or range check happens where
     * they are read.
     */
    @ApiModelProperty(value = "配送员位置经度")
    private String riderLng;

    @ApiModelProperty(value = "配送员位置纬度")
    private String riderLat;

    @ApiModelProperty(value = "订单状态")
    private Integer orderStatus;

    @ApiModelProperty(value = "状态描述")
    private String statusDesc;

    @ApiModelProperty(value = "完成时间")
    private Integer pushTime;

}
