/*
 * Request body for paying a logistics (shipping) fee. It carries order and prescription
 * identifiers, payment channel and method, freight amount, courier product type, invoice details,
 * and the recipient's address with coordinates. Lombok @Data generates the accessors,
 * equals/hashCode and toString. When Bean Validation runs, @NotBlank rejects null, empty or
 * whitespace-only values for the three annotated strings. @ApiModelProperty only documents fields
 * for Swagger.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class LogisticsPayReqVO {
    @ApiModelProperty(value = "发货药房id")
    private String deliveryStoreId;
    @NotBlank(message = "appCode不能为空")
    @ApiModelProperty(value = "appCode")
    private String appCode;
    /**
     * Fields whose Swagger text says required are not enforced by any annotation here; only
     * appCode, payChannel and payMethod are validated.
     */
    @ApiModelProperty(value = "订单ID")
    private String orderId;
    @ApiModelProperty(value = "处方类型")
    private String presType;
    @ApiModelProperty(value = "医嘱ID")
    private List<String> mainIds;
    @NotBlank(message = "支付渠道不能为空")
    @ApiModelProperty(value = "支付渠道  APP/WX_H5/WX_XCX/HDFK 【必填】")
    private String payChannel;
    @NotBlank(message = "支付方式不能为空")
    @ApiModelProperty(value = "支付方式  WECHAT/ALIPAY/HDFK 【必填】")
    private String payMethod;
    @ApiModelProperty(value = "用户openId 【小程序必填】")
    private String openId;
    @ApiModelProperty(value = "快递支付方式 【必填】1-寄付，2-到付")
    private String logisticsPayeMthod;
    @ApiModelProperty(value = "运费金额【必填】")
    private BigDecimal extra;
    @ApiModelProperty(value = "物流类型 顺丰医院:sfMedical【必填】 ")
    private String logisticsType;
    @ApiModelProperty(value = "产品类型【非必填,默认为1 1:标快 2顺丰特惠 5:顺丰次晨 6:即日件】")
    private Integer expressType;
    @ApiModelProperty(value = "发票抬头")
    private String invoiceTitle;
    @ApiModelProperty(value = "发票税号")
    private String invoiceNum;
    @ApiModelProperty(value = "收件人省份【必填】")
    private String destProvince;
    @ApiModelProperty(value = "收件人城市【必填】")
    private String destCity;
    @ApiModelProperty(value = "收件人镇区【必填】")
    private String destDistrict;
    @ApiModelProperty(value = "收件人详细地址【必填】")
    private String destAddress;
    @ApiModelProperty(value = "收件人地址ID【必填】")
    private String destAddressId;
    @ApiModelProperty(value = "收件人姓名【必填】")
    private String destName;
    @ApiModelProperty(value = "收件人电话【必填】")
    private String destPhone;
    @ApiModelProperty(value = "维度 【必填】")
    private String latitude;
    @ApiModelProperty(value = "经度 【必填】")
    private String longitude;
    @ApiModelProperty(value = "版本标识 0707")
    private String version;
    @ApiModelProperty(value = "配送方式【航天必填  1-串点模式 2-同城急送模式】")
    private Integer distributionType;
}
