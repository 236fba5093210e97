/*
 * Each instance pairs one pharmacy ID with one doctor ID.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore.detail;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药店关联医生
 */
@Data
public class StoreDoctorResData {
    @ApiModelProperty(value = "药店ID")
    private String storeId;

    @ApiModelProperty(value = "医生ID")
    private String doctorId;
}
