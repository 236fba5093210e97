/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.base;

import lombok.Data;

/**
 * A request to a HIS front machine or the payment platform: the organisation, a transaction id and the body.
 */
@Data
public class FrontRequest<T> {
    private String organCode;
    private String transactionId;
    private T body;
}
