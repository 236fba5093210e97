/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.outpatient;

import lombok.Data;

/**
 * Asks the HIS for the items of an admission that are still to pay.
 */
@Data
public class PayItemReq {
    private String admId;
    private String cardNo;
    private String pactCode;
}
