/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.payment;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Applies for the delivery of a paid trade.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DeliverApplyRequest {
    private String tradeNo;
    private String payList;
}
