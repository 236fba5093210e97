/*
 * Gender codes; only MALE with value 1 is defined, so any other stored code has no matching
 * constant.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 性别
 */
public enum SexEnum {
    MALE(1, "男");

    private final Integer value;
    private final String desc;

    SexEnum(Integer value, String desc) {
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
