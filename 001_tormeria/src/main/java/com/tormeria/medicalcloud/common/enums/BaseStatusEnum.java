/*
 * Data validity flag as an integer: 1 marks a row valid and 0 invalid, with desc holding the
 * Chinese label for display.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 数据状态
 */
public enum BaseStatusEnum {
    VALID_STATUS(1, "有效"),
    INVALID_STATUS(0, "无效");

    private final Integer value;
    private final String desc;

    BaseStatusEnum(Integer value, String desc) {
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
