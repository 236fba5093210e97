/*
 * Maps the insurance coverage classes to codes 1 to 4: class A, B and C, then non-covered. Two
 * static searches over values() translate between code and label.
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.Arrays;

/**
 * 医保类型
 */
public enum InsuranceTypeEnum {

    /**
     * 甲类(1)、乙类(2)、丙类(3)、非医保(4)
     */
    JLYB(1, "甲类医保"),
    YLYB(2, "乙类医保"),
    BLYB(3, "丙类医保"),
    FYB(4, "非医保");

    private Integer code;

    private String value;

    /**
     * For example, getValue(2) returns the class B label, while null or an out-of-range code such
     * as 9 returns the empty string instead of null.
     */
    public static String getValue(Integer code) {
        InsuranceTypeEnum enums = Arrays.stream(InsuranceTypeEnum.values()).filter(i -> i.code.equals(code))
                .findFirst().orElse(null);
        return enums == null ? "" : enums.getValue();
    }

    /**
     * 通过值换取code
     */
    public static Integer getCodeByValue(String value) {
        // Requires the full label text; a short form such as the bare class name without the
        // insurance suffix does not match. Unmatched or null labels return 0, which is outside the
        // 1 to 4 range.
        InsuranceTypeEnum enums = Arrays.stream(InsuranceTypeEnum.values()).filter(i -> i.value.equals(value))
                .findFirst().orElse(null);
        return enums == null ? 0 : enums.getCode();
    }

    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    InsuranceTypeEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }
}
