/*
 * Carries the inputs for a freight price estimate: sender and receiver addresses split into
 * province, city, district and detail, plus parcel count, weight, product code and merchant
 * identifiers. Jackson binds each JSON key to the same-named field through @JsonProperty, Lombok's
 * @Data supplies the accessors, and the Swagger annotations only feed API documentation.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 物流运费估价请求参数
 */

@Data
public class OrderExpressValuationReq {

    @ApiModelProperty(value = "物流平台标识")
    @JsonProperty("channelType")
    private String channelType;


    @ApiModelProperty(value = "收件人城市")
    @JsonProperty("destCity")
    private String destCity;

    @ApiModelProperty(value = "收件人详细地址")
    @JsonProperty("destDetail")
    private String destDetail;

    @ApiModelProperty(value = "收件人镇区")
    @JsonProperty("destDistrict")
    private String destDistrict;

    @ApiModelProperty(value = "收件人省份")
    @JsonProperty("destProvince")
    private String destProvince;

    /**
     * May be left null; this class sets no default, so whatever reads it must choose the fallback
     * type.
     */
    @ApiModelProperty(value = "物流产品类型(不填写使用现有默认)")
    @JsonProperty("expressType")
    private String expressType;

    @ApiModelProperty(value = "合计件数")
    @JsonProperty("mailNum")
    private Integer mailNum;


    @ApiModelProperty(value = "中台商户编号")
    @JsonProperty("merchantId")
    private Long merchantId;

    @ApiModelProperty(value = " ")
    @JsonProperty("orderConfirmType")
    private String orderConfirmType;

    @ApiModelProperty(value = " ")
    @JsonProperty("orderId")
    private String orderId;

    /**
     * BigDecimal keeps the weight exact, so a value such as 1.25 is held without binary rounding;
     * no unit is fixed here.
     */
    @ApiModelProperty(value = "包裹重量")
    @JsonProperty("parcelWeighs")
    private BigDecimal parcelWeighs;

    /**
     * Nothing in this class checks the length of the code.
     */
    @ApiModelProperty(value = "15位产品代码 ")
    @JsonProperty("productCode")
    private String productCode;

    @ApiModelProperty(value = "寄件人城市")
    @JsonProperty("srcCity")
    private String srcCity;

    @ApiModelProperty(value = "寄件人详细地址")
    @JsonProperty("srcDetail")
    private String srcDetail;

    @ApiModelProperty(value = "寄件人镇/区")
    @JsonProperty("srcDistrict")
    private String srcDistrict;

    @ApiModelProperty(value = "寄件人省份")
    @JsonProperty("srcProvince")
    private String srcProvince;

    @ApiModelProperty(value = " ")
    @JsonProperty("stationCommonId")
    private Long stationCommonId;

}
