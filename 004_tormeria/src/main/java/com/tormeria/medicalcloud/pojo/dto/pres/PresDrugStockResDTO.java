/*
 * Carries only a medical order ID; nothing validates that it is present.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PresDrugStockResDTO {
    @ApiModelProperty("医嘱ID")
    private String mainId;
}
