/*
 * Request body for submitting a prescription for auditing, carrying the pickup or delivery choice,
 * payment, invoice and recipient details; Lombok generates its accessors, and bean validation
 * checks only the prescription ID and pickup type.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class SubmitAuditingReqVO {
    @ApiModelProperty("处方ID")
    @NotBlank(message = "处方ID不能为空")
    private String mainId;

    /**
     * Only presence is validated; values other than 1 or 2 are not rejected here.
     */
    @ApiModelProperty("取药类型 1-药房自取 2-快递配送")
    @NotNull(message = "取药类型不能为空")
    private Integer orderType;

    /**
     * The pickup-only requirement is not enforced by any annotation.
     */
    @ApiModelProperty("药房ID【药房自取必填】")
    private String storeId;

    /**
     * Held as a string code, unlike the integer payment method below.
     */
    @ApiModelProperty("运费类型 2-到付 3-0元【快递配送必填】")
    private String logisticsPayMethod;

    @ApiModelProperty("订单支付方式 0-在线支付 1-货到付款")
    private Integer orderPayMethod;

    @ApiModelProperty("发票抬头")
    private String invoiceTitle;

    @ApiModelProperty("发票税号")
    private String invoiceNum;

    /**
     * The "required" markers on the address fields are documentation only; no constraint
     * annotations back them.
     */
    @ApiModelProperty("收件人省份【必填】")
    private String destProvince;

    @ApiModelProperty("收件人城市【必填】")
    private String destCity;

    @ApiModelProperty("收件人镇区【必填】")
    private String destDistrict;

    @ApiModelProperty("收件人详细地址【必填】")
    private String destAddress;

    @ApiModelProperty("收件人地址ID【必填】")
    private String destAddressId;

    @ApiModelProperty("收件人姓名【必填】")
    private String destName;

    @ApiModelProperty("收件人电话【必填】")
    private String destPhone;

    /**
     * The coordinates are stored as strings with no format check.
     */
    @ApiModelProperty("维度 【必填】")
    private String latitude;

    @ApiModelProperty("经度 【必填】")
    private String longitude;


}
