package com.tormeria.medicalcloud.pojo.vo.logistics;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * @description: 订单配送取消请求参数实体
 */
@Data
public class OrderExpressCancelReq {

    /**
     * 取消原因
     */
    @JsonProperty("cancelReason")
    private String cancelReason;

    /**
     * 配送渠道类型
     */
    @JsonProperty("channelType")
    private String channelType;

    /**
     * 商户ID
     */
    @JsonProperty("merchantId")
    private Long merchantId;

    /**
     * 订单编号
     */
    @JsonProperty("orderNo")
    private String orderNo;

    /**
     * 第三方订单编号
     */
    @JsonProperty("thirdOrderNo")
    private String thirdOrderNo;
}
