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
 * Prepays a trade order.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrepayRequest {
    private String requestNo;
    private String tradeNo;
    private String payType;
    private String payAmount;
    private String macNumber;
    private String notifyUrl;
    private String attachParams;
    private String bizContent;
}
