/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.outpatient;

import lombok.Data;

/**
 * The settlement of outpatient items: the receipt id.
 */
@Data
public class ComfirmPayNewRes {
    private String receiptId;
}
