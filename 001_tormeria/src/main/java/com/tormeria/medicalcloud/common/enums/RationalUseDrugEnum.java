/*
 * Severity levels of rational-drug-use audit results, 1 serious, 2 general, 3 other; a lower value
 * means a more severe finding.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 合理用药审核结果等级
 */
public enum RationalUseDrugEnum {
    SERIOUS(1, "严重"),
    COMMONLY(2, "一般"),
    OTHER(3, "其他");

    private final Integer value;
    private final String desc;

    RationalUseDrugEnum(Integer value, String desc) {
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
