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
 * Tells the payment platform about a refund.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RefundNotifyRequest {
    private String refundOrderId;
    private String refundType;
    private String bizRefundNo;
    private String bizRefundTime;
    private String bizRefundContent;
    private String identityId;
    private String name;
    private String refundNotifyUrl;
}
