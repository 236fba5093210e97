/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.roc;

import lombok.Data;

/**
 * An order saved in the HIS: the recipe number it got.
 */
@Data
public class MedicalOrderRes {
    private String recipeNo;
}
