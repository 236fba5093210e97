/*
 * Input for confirming medicine pickup, matching a medical order ID with its pickup code.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 确认取药入参
 */
@Data
public class ConfirmMedicineReqVO {
    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    @ApiModelProperty(value = "取药码")
    private String fetchMedicalCode;
}
