/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.roc;

import lombok.Data;

/**
 * The stock of a drug in the HIS.
 */
@Data
public class DrugStorageResData {
    private Double leftStoreSum;
}
