/*
 * One step of a same-city delivery track: integer order status, description, time as text, and the
 * courier's name and phone.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 同城配送轨迹
 */
@Data
public class FeedDetailVO {
    @ApiModelProperty(value = "订单状态")
    private Integer orderStatus;

    @ApiModelProperty(value = "轨迹描述")
    private String content;

    @ApiModelProperty(value = "时间")
    private String createTime;

    @ApiModelProperty(value = "配送员名称")
    private String operatorName;

    @ApiModelProperty(value = "配送员电话")
    private String operatorPhone;
}
