/*
 * Wraps a single prescription number; Lombok generates getRecipeNo and setRecipeNo for the
 * capitalised field.
 */
package com.tormeria.medicalcloud.pojo.vo.his.renci;

import lombok.Data;

@Data
public class RecipeNo {

    /**
     * 处方NO
     */
    private String RecipeNo;
}
