/*
 * Prescription audit outcomes as integer codes, 1 for pass and 2 for fail; no constant holds 0, so
 * a zero code matches none.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 处方审核状态
 */
public enum AuditStatusEnum {
    PASS_STATUS(1, "审核通过"),
    FAIL_STATUS(2, "审核不通过");

    private final Integer value;
    private final String desc;

    AuditStatusEnum(Integer value, String desc) {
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
