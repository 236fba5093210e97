/*
 * Fee category codes; the only constant is MEDICAL, value 1, labelled medical insurance, so other
 * codes have no constant here.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 费别
 */
public enum OwnFlagEnum {
    MEDICAL(1, "医保");

    private final Integer value;
    private final String desc;

    OwnFlagEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
