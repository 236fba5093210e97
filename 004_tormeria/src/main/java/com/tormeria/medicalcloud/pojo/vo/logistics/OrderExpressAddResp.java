package com.tormeria.medicalcloud.pojo.vo.logistics;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * @Description 物流统一下单接口返回信息
 */
@Data
public class OrderExpressAddResp {
    /**
     * 订单号
     */
    @JsonProperty("orderNo")
    private String orderNo;
    /**
     * 网点
     */
    @JsonProperty("stationChannelId")
    private String stationChannelId;
    /**
     * 物流单号
     */
    @JsonProperty("thirdOrderNo")
    private String thirdOrderNo;

}
