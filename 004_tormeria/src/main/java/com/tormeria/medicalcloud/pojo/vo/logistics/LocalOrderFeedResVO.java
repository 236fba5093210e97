/*
 * Holds a delivery order's tracking reply: carrier and merchant order ids, creation and push
 * times, and a FeedDetailVO list; Lombok @Data generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class LocalOrderFeedResVO {

    @ApiModelProperty(value = "顺丰订单号")
    private String sfOrderId;
    @ApiModelProperty(value = "商户订单号")
    private String shopOrderId;
    @ApiModelProperty(value = "订单创建时间")
    private Long createTime;
    @ApiModelProperty(value = "推单时间")
    private Long pushTime;
    private List<FeedDetailVO> feed;
}
