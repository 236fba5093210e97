/*
 * Drug types a reviewing pharmacist handles: 1 western medicine and 3 herbal decoction pieces; no
 * constant uses 2.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 审方药师负责的药品类型(与 DrugTypeEnum 一致)
 */
public enum VerifierDrugTypeEnum {
    WM(1, "西药"),
    CM(3, "中药饮片");

    private final Integer value;
    private final String desc;

    VerifierDrugTypeEnum(Integer value, String desc) {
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
