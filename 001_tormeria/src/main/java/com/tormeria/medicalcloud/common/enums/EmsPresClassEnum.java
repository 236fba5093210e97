/*
 * Declares an enum that has no constants, so it has no values.
 */
package com.tormeria.medicalcloud.common.enums;

public enum EmsPresClassEnum {
;
}
