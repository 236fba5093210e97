/*
 * Request to buy drugs at a store, identified by a single medical order ID.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药店购药入参
 */
@Data
public class DrugstoreBuyDrugReqVo {
    @ApiModelProperty(value = "医嘱ID")
    private String mainId;
}
