/*
 * Interface return codes held as strings: "0" means success and "-1" failure, so callers compare
 * text rather than numbers.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 接口返回码
 */
public enum ReturnCodeEnum {
    SUCCEED("0", "成功"),
    FAILURE("-1", "失败");

    private final String value;
    private final String desc;

    ReturnCodeEnum(String value, String desc) {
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
