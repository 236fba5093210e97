/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.payment;

import java.util.List;

import lombok.Data;

/**
 * The created refund order: its id and its refund lines.
 */
@Data
public class CreateRefundOrderResponse {
    private String refundOrderId;
    private List<RefundDetailRes> refundDetail;
}
