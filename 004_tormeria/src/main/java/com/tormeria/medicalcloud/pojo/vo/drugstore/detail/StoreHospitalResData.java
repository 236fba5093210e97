/*
 * Links a pharmacy to a hospital by their IDs and carries the hospital's name for display.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore.detail;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药店关联医院
 */
@Data
public class StoreHospitalResData {
    @ApiModelProperty(value = "药店ID")
    private String storeId;

    @ApiModelProperty(value = "医院ID")
    private String hospitalId;

    @ApiModelProperty(value = "医院名称")
    private String hospitalName;
}
