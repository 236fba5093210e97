/*
 * Request for a same-city delivery track, naming the app, merchant, developer, shop and order,
 * with a push time and a timestamp.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 同城配送轨迹查询入参
 */
@Data
public class LocalOrderFeedReqVO {
    @ApiModelProperty(value = "应用ID")
    private String appId;

    /**
     * merchantId is an Integer here but a Long in SfMedicalBaseReqVO, so values beyond the int
     * range do not fit.
     */
    @ApiModelProperty(value = "商户ID")
    private Integer merchantId;

    @ApiModelProperty(value = "开发者ID")
    private Integer devId;

    @ApiModelProperty(value = "门店ID")
    private String shopId;

    @ApiModelProperty(value = "门店类型")
    private Integer shopType;

    @ApiModelProperty(value = "订单号")
    private String orderId;

    @ApiModelProperty(value = "订单类型")
    private Integer orderType;

    @ApiModelProperty(value = "推送时间")
    private Long pushTime;

    @ApiModelProperty(value = "时间戳")
    private Long timestamp;
}
