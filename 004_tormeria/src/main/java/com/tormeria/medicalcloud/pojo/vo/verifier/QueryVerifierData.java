/*
 * Pairs a pharmacist id string with an Integer drug type, which may be null when unset.
 */
package com.tormeria.medicalcloud.pojo.vo.verifier;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 审方药师
 */
@Data
public class QueryVerifierData {
    @ApiModelProperty(value = "药师ID")
    private String doctorId;

    @ApiModelProperty(value = "审方药品类型")
    private Integer drugType;
}
