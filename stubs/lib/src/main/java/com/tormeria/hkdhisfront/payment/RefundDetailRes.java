/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.payment;

import lombok.Data;

/**
 * One refund line of a refund order.
 */
@Data
public class RefundDetailRes {
    private String refundId;
}
