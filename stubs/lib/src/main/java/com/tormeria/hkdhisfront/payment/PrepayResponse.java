/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.payment;

import lombok.Data;

/**
 * The prepayment: the payment message for the client and the transaction number.
 */
@Data
public class PrepayResponse {
    private String payMsg;
    private String tranNo;
}
