/*
 * Input for a prescription's circulation step: prescription number, delivery method and courier
 * tracking number.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方流转配送信息入参
 */
@Data
public class CirculationReqVo {
    @ApiModelProperty(value = "处方编号")
    private String presNo;

    @ApiModelProperty(value = "配送方式")
    private String deliveryType;

    @ApiModelProperty(value = "快递单号")
    private String invoiceNum;
}
