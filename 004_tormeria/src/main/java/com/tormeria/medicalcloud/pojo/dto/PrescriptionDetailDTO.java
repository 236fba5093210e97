package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方详情查询入参
 */
@Data
public class PrescriptionDetailDTO {

    /**
     * 订单ID
     */
    @ApiModelProperty("订单ID")
    private String orderId;

    /**
     * 就诊ID
     */
    @ApiModelProperty("就诊ID")
    private String admissionId;
}
