/*
 * Request object for a prescription delivery: recipient, contact, payment and delivery-mode flags,
 * plus the list of detail lines. Every scalar field is a string and Lombok @Data generates the
 * accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class LogisticsRecipeReqVO {
    @ApiModelProperty("处方号")
    private String prescribeNo;
    @ApiModelProperty("患者姓名")
    private String patientName;
    @ApiModelProperty("收货人")
    private String receive;
    @ApiModelProperty("电话")
    private String phoneNumber;
    @ApiModelProperty("地址")
    private String address;
    @ApiModelProperty("收药码")
    private String drugReceivingCode;
    @ApiModelProperty("是否到货付款")
    private String collectionFlag;
    @ApiModelProperty("备注")
    private String notes;
    /**
     * Stored separately from prescribeDetail; nothing here checks that it matches the list size.
     */
    @ApiModelProperty("明细条数")
    private String itemNumber;
    @ApiModelProperty("创建时间")
    private String createDate;
    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("配送方式 0华鸿配送1京东配送2自提")
    private String expressFlag;

    private List<LogisticsRecipeDetail> prescribeDetail;

}
