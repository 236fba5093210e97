/*
 * Pairs a medical order id with its HIS prescription number; Lombok generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class HytRecipeDataDTO {

    @ApiModelProperty("医嘱ID")
    private String mainId;

    @ApiModelProperty("HIS处方号")
    private String hisRecipeNo;
}
