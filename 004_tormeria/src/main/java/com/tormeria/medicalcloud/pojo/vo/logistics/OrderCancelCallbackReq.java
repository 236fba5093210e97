/*
 * A bean for an order cancellation callback, holding identifiers, operator, status, reason and
 * time, with accessors generated by @Data.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class OrderCancelCallbackReq {

    /**
     * This ID is declared as String here, while both delivery callback objects hold the same kind
     * of ID as Long.
     */
    @ApiModelProperty("顺丰订单ID")
    private String sfOrderId;

    @ApiModelProperty("商家订单ID")
    private String shopOrderId;

    @ApiModelProperty("回调url前缀")
    private String urlIndex;

    @ApiModelProperty("操作人")
    private String operatorName;

    @ApiModelProperty("订单状态   2:订单取消")
    private Integer orderStatus;

    @ApiModelProperty("状态描述")
    private String statusDesc;

    @ApiModelProperty("取消原因")
    private String cancelReason;

    @ApiModelProperty("取消时间")
    private Integer pushTime;

}
