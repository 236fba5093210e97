/*
 * Lombok @Data bean for an order status callback, carrying the order id, the numeric status and
 * its description, the cancel reason, courier details, the carrier and third-party identifiers.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 订单状态回调消息
 */
@Data
public class BusCallbackMsgDTO {

    @ApiModelProperty(name = "orderId",value = "业务方订单id",dataType = "String")
    private String orderId;


    @ApiModelProperty(name = "orderStatus",value = "订单状态",dataType = "Integer")
    private Integer orderStatus;

    @ApiModelProperty(name = "orderStatusDesc",value = "订单状态描述",dataType = "String")
    private String orderStatusDesc;

    /**
     * Its documentation says this holds an empty string, not null, for orders that were not
     * cancelled.
     */
    @ApiModelProperty(name = "cancelReason",value = "取消原因 （正常订单时为''）",dataType = "String")
    private String cancelReason;

    /**
     * Courier name and phone get values only once the order has been accepted.
     */
    @ApiModelProperty(name = "dmName",value = " 配送员姓名，接单以后会有值",dataType = "String")
    private String dmName;

    @ApiModelProperty(name = "dmNobile",value = "配送员手机号，接单以后会有值",dataType = "String")
    private String dmNobile;

    @ApiModelProperty(name = "channelType",value = "接单物流",dataType = "String")
    private String channelType;

    @ApiModelProperty(name = "deliveryNo",value = "三方单号",dataType = "String")
    private String deliveryNo;

    @ApiModelProperty(name = "stationChannelId",value = "三方接单店铺id",dataType = "String")
    private String stationChannelId;

}
