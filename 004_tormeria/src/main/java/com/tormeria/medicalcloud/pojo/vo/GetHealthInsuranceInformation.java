/*
 * Carries only the payment link for a medical insurance payment.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医保信息查询
 */
@Data
public class GetHealthInsuranceInformation {

    @ApiModelProperty(value = "医保支付链接")
    private String payUrl;
}
