/*
 * Carries only the prescription number of a cloud pharmacy prescription.
 */
package com.tormeria.medicalcloud.pojo.vo.pharmacy;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 云药房处方VO
 */
@Data
public class CloudPharmacyOutRecipeVO {

    @ApiModelProperty("处方号")
    private String recipeNo;

}
