/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.payment;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One payment to refund.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RefundDetailEntity {
    private BigDecimal orgPayAmount;
    private String orgPayFlowno;
    private String orgPayType;
    private String orgTradeNo;
    private String orgTranTime;
    private BigDecimal selfRefundAmount;
    private BigDecimal ybRefundAmount;
}
