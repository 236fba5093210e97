/*
 * Holds only the lowercase text doctor or patient, with no numeric code, unlike UserTypeEnum.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 推送用户类型(与推送配置的 userType 比较, 不区分大小写)
 */
public enum UserEnum {
    DOCTOR("doctor"),
    PATIENT("patient");

    private final String desc;

    UserEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
