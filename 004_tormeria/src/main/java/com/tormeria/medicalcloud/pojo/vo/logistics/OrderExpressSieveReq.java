package com.tormeria.medicalcloud.pojo.vo.logistics;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * @description: 订单配送筛选请求参数实体
 */
@Data
public class OrderExpressSieveReq {

    /**
     * 基本产品编码
     */
    @JsonProperty("baseProductNo")
    private String baseProductNo;

    /**
     * 配送渠道类型
     */
    @JsonProperty("channelType")
    private String channelType;

    /**
     * 收货地址-市eg:深圳市
     */
    @JsonProperty("destCity")
    private String destCity;

    /**
     * 收货地址-详细地址eg:高新园
     */
    @JsonProperty("destDetail")
    private String destDetail;

    /**
     * 收货地址-区/县eg:南山区
     */
    @JsonProperty("destDistrict")
    private String destDistrict;

    /**
     * 收货地址-省/直辖市eg:广东省
     */
    @JsonProperty("destProvince")
    private String destProvince;

    /**
     * 商户ID
     */
    @JsonProperty("merchantId")
    private Long merchantId;

    /**
     * 发货地址-市eg:深圳市
     */
    @JsonProperty("srcCity")
    private String srcCity;

    /**
     * 发货地址-详细地址eg:高新园
     */
    @JsonProperty("srcDetail")
    private String srcDetail;

    /**
     * 发货地址-区/县eg:南山区
     */
    @JsonProperty("srcDistrict")
    private String srcDistrict;

    /**
     * 发货地址-省/直辖市eg:广东省
     */
    @JsonProperty("srcProvince")
    private String srcProvince;
}
