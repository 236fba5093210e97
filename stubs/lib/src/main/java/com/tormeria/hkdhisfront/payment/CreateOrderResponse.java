/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.payment;

import lombok.Data;

/**
 * The created trade order: its trade number.
 */
@Data
public class CreateOrderResponse {
    private String tradeNo;
}
