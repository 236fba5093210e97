/*
 * Request for a patient's unpaid fees, keyed by hospital code and patient ID.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 待缴费查询入参
 */
@Data
public class PendingFeesEnquiryReqDTO {
    @ApiModelProperty(value = "医院编码")
    private String hospitalCode;

    @ApiModelProperty(value = "患者ID")
    private String pid;
}
