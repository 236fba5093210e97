/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.outpatient;

import lombok.Data;

/**
 * An item still to pay: recipe number and sequence.
 */
@Data
public class CostDetailVo {
    private String recipeNo;
    private String recipeSeq;
}
