/*
 * Pairs a registration transaction serial number with a prescription number, each labelled for
 * Swagger.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class RecipeExpressReqVO {

    @ApiModelProperty("His挂号单交易流水号")
    private String hisRegNo;

    @ApiModelProperty("处方号")
    private String recipeNo;

}
