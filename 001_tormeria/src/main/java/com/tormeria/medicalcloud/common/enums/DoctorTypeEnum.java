/*
 * Operator roles as lowercase string codes (doctor, patient, pharmaceutist, system) with Chinese
 * labels; value is the code to compare against, desc the text to display.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 操作人类型
 */
public enum DoctorTypeEnum {
    DOCTOR("doctor", "医生"),
    PATIENT("patient", "患者"),
    PHARMACEUTIST("pharmaceutist", "药师"),
    SYSTEM("system", "系统管理员");

    private final String value;
    private final String desc;

    DoctorTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
