/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.payment;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Creates a refund order at the payment platform.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CreateRefundOrderRequest {
    private String bizRefundCode;
    private String bizRefundTime;
    private String identityId;
    private String macNumber;
    private String mobile;
    private String name;
    private String operatorId;
    private String refundReason;
    private BigDecimal totalAmount;
    private List<RefundDetailEntity> refundDetail;
}
