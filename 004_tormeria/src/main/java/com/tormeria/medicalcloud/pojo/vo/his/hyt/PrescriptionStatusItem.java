/*
 * Pairs a prescription receipt number with its state, both as strings.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方状态
 */
@Data
public class PrescriptionStatusItem {
    @ApiModelProperty(value = "收据号")
    private String receiptNo;

    @ApiModelProperty(value = "状态")
    private String state;
}
