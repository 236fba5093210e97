/*
 * Carries only a drug store ID, as a string.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药店信息
 */
@Data
public class DrugStoreVo {

    @ApiModelProperty("药店ID")
    private String storeId;
}
