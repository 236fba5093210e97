/*
 * User type codes, 1 doctor and 2 patient; UserEnum names the same two roles by text for push
 * configuration.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 用户类型
 */
public enum UserTypeEnum {
    DOCTOR(1, "医生"),
    PATIENT(2, "患者");

    private final Integer value;
    private final String desc;

    UserTypeEnum(Integer value, String desc) {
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
