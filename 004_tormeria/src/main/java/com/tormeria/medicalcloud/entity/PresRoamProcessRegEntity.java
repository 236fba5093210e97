package com.tormeria.medicalcloud.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方流转流程登记
 */
@Data
public class PresRoamProcessRegEntity {

    /**
     * 流程编码
     */
    @ApiModelProperty("流程编码")
    private String processCode;
}
