/*
 * A mutable bean for a delivery exception callback request, with Lombok's @Data generating its
 * accessors, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DeliveryExceptionCallbackReqVO {

    @ApiModelProperty("顺丰订单ID")
    private Long sfOrder_id;

    @ApiModelProperty("商家订单ID")
    private String shopOrderId;

    @ApiModelProperty("回调url前缀")
    private String urlIndex;

    @ApiModelProperty("配送员姓名")
    private String operatorName;

    @ApiModelProperty("配送员电话")
    private String operatorPhone;

    @ApiModelProperty("异常ID")
    private Integer exId;

    @ApiModelProperty("异常详情")
    private String exContent;

    @ApiModelProperty("新的期望送达时间")
    private String expectTime;

    @ApiModelProperty("顺丰推送时间")
    private Integer pushTime;

}
