package com.tormeria.medicalcloud.pojo.bm.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 校验患者药品是否可购买入参
 */
@Data
public class CheckPatientDrugsReqDto {

    /**
     * 药品ID
     */
    @ApiModelProperty("药品ID")
    private String drugId;

    /**
     * 患者ID
     */
    @ApiModelProperty("患者ID")
    private String patientId;
}
