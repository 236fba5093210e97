/*
 * Prescription source filter: 1 HIS and 2 APP match prescriptionSource, while 0 (ALL) covers both
 * rather than naming a stored source.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 处方来源类型: value 与处方主表 prescriptionSource 一致(1 HIS, 2 APP)
 */
public enum PresTypeEnum {
    HISTYPE(1, "HIS"),
    APPTYPE(2, "APP"),
    BOTHTYP(0, "ALL");

    private final int value;
    private final String desc;

    PresTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
