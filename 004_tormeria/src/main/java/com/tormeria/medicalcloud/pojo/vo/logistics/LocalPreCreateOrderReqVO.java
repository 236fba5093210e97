/*
 * Carries the fields of a pre-create request for a local delivery order: caller and shop identity,
 * recipient address with coordinates, parcel weight and type, money amounts in fen, and
 * appointment and timing data. Lombok @Data generates accessors, equals, hashCode and toString,
 * and no field is validated here.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LocalPreCreateOrderReqVO {
    @ApiModelProperty(value = "appID")
    private  String  appId;
    @ApiModelProperty(value = "merchantId")
    private  Integer merchantId;
    @ApiModelProperty(value = "api开发者ID")
    private  Integer devId;
    @ApiModelProperty(value = "店铺ID")
    private  String  shopId;
    @ApiModelProperty(value = "店铺ID类型 1:顺丰店铺ID 2:接入方店铺ID")
    private  Integer shopType;
    /**
     * Both coordinates are plain strings whose reference system is set by lbsType, so they must be
     * read together with that field.
     */
    @ApiModelProperty(value = "用户地址经度")
    private  String  userLng;
    @ApiModelProperty(value = "用户地址纬度")
    private  String  userLat;
    @ApiModelProperty(value = "用户详细地址")
    private  String  userAddress;
    @ApiModelProperty(value = "发单城市")
    private  String  cityName;
    @ApiModelProperty(value = "物品重量（单位：克）")
    private  Integer weight;
    @ApiModelProperty(value = "物品类型  药品10")
    private  Integer productType;
    /**
     * Amounts are whole fen, e.g. 12.50 yuan is sent as 1250.
     */
    @ApiModelProperty(value = "用户订单总金额（单位：分）")
    private  Integer totalPrice;
    @ApiModelProperty(value = "是否是预约单")
    private  Integer isAppoint;
    @ApiModelProperty(value = "期望送达时间,预约单需必传  秒级时间戳")
    private  Long    expectTime;
    @ApiModelProperty(value = "坐标类型，1：百度坐标，2：高德坐标")
    private  Integer lbsType;
    @ApiModelProperty(value = "用户支付方式：1、已支付 0、货到付款")
    private  Integer payType;
    @ApiModelProperty(value = "代收金额")
    private  Integer receiveUserMoney;
    @ApiModelProperty(value = "是否保价，0：非保价；1：保价")
    private  Integer isInsured;
    @ApiModelProperty(value = "保价金额 单位：分")
    private  Integer declaredValue;
    /**
     * By the stated rule, 0 or null adds no tip, 150 is accepted and 50 falls below the 100-fen
     * minimum; nothing in this class enforces that rule.
     */
    @ApiModelProperty(value = "订单小费，不传或者传0为不加小费 单位分，加小费最低不能少于100分")
    private  Integer gratuityFee;
    @ApiModelProperty(value = "物流流向")
    private  Integer riderPickMethod;
    @ApiModelProperty(value = "推单时间")
    private  Long    pushTime;
    @ApiModelProperty(value = "时间戳")
    private  Long    timestamp;
}
