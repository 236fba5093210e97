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
 * Tells the payment platform how the delivery of a trade ended.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DeliverNotifyRequest {
    private String tradeNo;
    private String receiptStatus;
    private String receiptId;
    private String rcptNo;
    private String receiptTime;
}
