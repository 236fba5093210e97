/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.payment;

import lombok.Data;

/**
 * The attach text of a payment notice: transaction number and payment list.
 */
@Data
public class PayCallBackRequest {
    private String tranNo;
    private String payList;
}
