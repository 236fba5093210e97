/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.base;

import lombok.Data;

/**
 * The answer of a HIS front machine or the payment platform: code, message and body.
 */
@Data
public class FrontResponse<T> {
    private String code;
    private String message;
    private T body;
}
