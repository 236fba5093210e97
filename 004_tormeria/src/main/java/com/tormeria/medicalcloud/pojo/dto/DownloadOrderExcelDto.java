/*
 * Data holder for one row of an order listing that pairs prescription, patient, payment and
 * delivery details with a single drug line. Lombok generates all accessors, and Jackson formats
 * only the order date specially.
 */
package com.tormeria.medicalcloud.pojo.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class DownloadOrderExcelDto {

    /**
     * Jackson serializes this Date as a day-only string in GMT+8, so the time of day is dropped.
     */
    @ApiModelProperty(value = "医嘱时间")
    @JsonFormat(pattern="yyyy-MM-dd", timezone = "GMT+8")
    private Date xCreateTime;

    @ApiModelProperty(value = "处方编号")
    private String presCode;

    @ApiModelProperty(value = "订单状态")
    private Integer itemStatus;

    @ApiModelProperty(value = "开单医生")
    private String presDoctorName;

    @ApiModelProperty(value = "患者")
    private String patientName;

    @ApiModelProperty(value = "患者联系电话")
    private String patientPhone;

    @ApiModelProperty(value = "收件人")
    private String receiver;

    @ApiModelProperty(value = "物流单号")
    private String courierNum;

    @ApiModelProperty(value = "收货地址")
    private String logisticsDestAddress;

    @ApiModelProperty(value = "处方金额")
    private BigDecimal price;

    /**
     * Unlike the order date, this is a Long with no format annotation, so it is serialized as a
     * plain number.
     */
    @ApiModelProperty(value = "支付时间")
    private Long payTime;

    @ApiModelProperty(value = "交易流水号")
    private String bankTradeNo;

    @ApiModelProperty(value = "支付订单号")
    private String payTradeNo;

    /**
     * Per its description, 0 means self-decocted and 1 means decocted on the patient's behalf;
     * being a String, it must be compared as text.
     */
    @ApiModelProperty(value = "煎药方式 0自煎 1代煎")
    private String creatFlag;

    @ApiModelProperty(value = "代煎方式")
    private String creatFlagStr;

    @ApiModelProperty(value = "处方剂数")
    private String ageNum;

    @ApiModelProperty(value = "药品名称")
    private String drugName;

    /**
     * Only amount and price are BigDecimal; amountStr and unitPrice are Strings and need parsing
     * for arithmetic.
     */
    @ApiModelProperty(value = "数量")
    private BigDecimal amount;

    @ApiModelProperty(value = "数量单位")
    private String amountUnit;

    @ApiModelProperty(value = "药品克数")
    private String amountStr;

    @ApiModelProperty(value = "单剂药品金额")
    private String unitPrice;

}
