package com.tormeria.medicalcloud.pojo.vo.logistics;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description 统一下单请求参数
 */
@Data
public class OrderExpressAddReq {

    /**
     * 基础产品：ECOND1--经济标准 1-7天；SND0--同城 即日、次日且保温箱
     * <p>
     * 例：“ECOND1”
     */
    @JsonProperty("baseProductNo")
    private String baseProductNo;
    /**
     * 易宝物流扩展参数
     * <p>
     * 例：“”
     */
    @JsonProperty("bizInfo")
    private BizInfoDTO bizInfo;
    /**
     * 回调用url
     */
    @JsonProperty("callBackUrl")
    private String callBackUrl;
    /**
     * 渠道类型：ymtfex--中通博实结、 fex--分账、 fex_cmb--招行
     * <p>
     * 例：“fex”
     */
    @JsonProperty("channelType")
    private String channelType;
    /**
     * 保价信息，单位：元
     * <p>
     * 例：“”
     */
    @JsonProperty("depositumInfo")
    private String depositumInfo;
    /**
     * 保价编号：需要提前调用保价接口获取
     * <p>
     * 例：“”
     */
    @JsonProperty("depositumNo")
    private String depositumNo;
    /**
     * 目的地市
     * <p>
     * 例：“深圳市”
     */
    @JsonProperty("destCity")
    private String destCity;
    /**
     * 目的地详细地址
     */
    @JsonProperty("destDetail")
    private String destDetail;
    /**
     * 目的地区县
     * <p>
     * 例：“龙华区”
     */
    @JsonProperty("destDistrict")
    private String destDistrict;
    /**
     * 目的地收件人、联系人
     */
    @JsonProperty("destName")
    private String destName;
    /**
     * 目的地手机号
     */
    @JsonProperty("destPhone")
    private String destPhone;
    /**
     * 目的地省份
     * <p>
     * 例：“广东省”
     */
    @JsonProperty("destProvince")
    private String destProvince;
    /**
     * 快递类型：DOOR2DOOR--上门揽件 、DOOR2STATION--快递员送货到站、STATION2STATION--网点自行送件 两网点约定送件
     * <p>
     * 例：“DOOR2DOOR”
     */
    @JsonProperty("expressType")
    private String expressType;
    /**
     * 商家ID 填写shopNo对应的值
     * <p>
     * 例：“10075”
     */
    @JsonProperty("merchantId")
    private Long merchantId;
    /**
     * 下单时间
     * <p>
     * 例：“2020-12-31 10:55:26”
     */
    @JsonProperty("orderDate")
    private String orderDate;
    /**
     * 订单号：订单号不重复重复
     * <p>
     * 例：“bda5f464-2c46-480a-9f40-7feb0236a1f2”
     */
    @JsonProperty("orderNo")
    private String orderNo;
    /**
     * 包裹个数-默认传1
     * <p>
     * 例：1
     */
    @JsonProperty("packagesNo")
    private Integer packagesNo;
    /**
     * 包裹重量：最大5千克
     * <p>
     * 例：001.1
     */
    @JsonProperty("parcelWeighs")
    private BigDecimal parcelWeighs;
    /**
     * 支付方式：寄方付（SHIPPER--指寄件人/发件人支付快递费）、 收方付（CONSIGNEE--收件人支付快递费）
     * <p>
     * 例：“SHIPPER”
     */
    @JsonProperty("payMethod")
    private String payMethod;
    /**
     * 备注
     * <p>
     * 例：“备注信息”
     */
    @JsonProperty("remark")
    private String remark;
    /**
     * 发件地市
     */
    @JsonProperty("srcCity")
    private String srcCity;
    /**
     * 发件地详细地址
     */
    @JsonProperty("srcDetail")
    private String srcDetail;
    /**
     * 发件地区县
     */
    @JsonProperty("srcDistrict")
    private String srcDistrict;
    /**
     * 发件人/联系人/寄件人
     */
    @JsonProperty("srcName")
    private String srcName;
    /**
     * 发件人手机号
     */
    @JsonProperty("srcPhone")
    private String srcPhone;
    /**
     * 发件人省份
     */
    @JsonProperty("srcProvince")
    private String srcProvince;
    /**
     * 物品申报价值，单位：元
     * <p>
     * 例：01
     */
    @JsonProperty("statementValue")
    private Integer statementValue;
    /**
     * 站点信息ID：易宝给的固定值
     * <p>
     * 例：“30”
     */
    @JsonProperty("stationCommonId")
    private Long stationCommonId;


    /**
     * 易宝物流扩展参数
     */
    @Data
    public static class BizInfoDTO {
    }
}
