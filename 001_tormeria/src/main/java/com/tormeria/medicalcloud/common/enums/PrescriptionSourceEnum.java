/*
 * Source codes for prescriptionSource in the main prescription table; only HIS (1) is defined
 * here, the same number as HISTYPE in PresTypeEnum.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 处方来源(处方主表 prescriptionSource)
 */
public enum PrescriptionSourceEnum {
    HIS(1, "HIS");

    private final Integer value;
    private final String desc;

    PrescriptionSourceEnum(Integer value, String desc) {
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
