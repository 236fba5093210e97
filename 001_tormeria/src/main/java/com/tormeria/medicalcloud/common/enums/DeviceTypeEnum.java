/*
 * Login device types; only android is defined, its value being the lowercase string "android" and
 * desc the Chinese display label.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 登录设备类型
 */
public enum DeviceTypeEnum {
    ANDROID("android", "安卓");

    private final String value;
    private final String desc;

    DeviceTypeEnum(String value, String desc) {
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
