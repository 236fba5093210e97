/*
 * Lombok data holder pairing two string identifiers, with no XML binding annotations.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice;

import lombok.Data;

@Data
public class PresDetailResVO {
    /**
     * HisRegNo
     */
    private String hisRegNo;
    /**
     * RecipeNo
     */
    private String recipeNo;
}
