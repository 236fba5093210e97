/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.outpatient;

import lombok.Data;

/**
 * Settles outpatient items in the HIS.
 */
@Data
public class ComfirmPayNewReq {
    private String cardNo;
    private String clinicNo;
    private String pactCode;
    private String flowNo;
    private String payMode;
    private String bankNo;
    private String bankName;
    private String money;
    private String recipeId;
}
