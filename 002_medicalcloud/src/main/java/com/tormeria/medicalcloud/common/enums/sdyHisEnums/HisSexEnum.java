/*
 * Maps HIS sex codes, held as digit strings, to Chinese labels and back. Both lookups scan
 * values() in declaration order and return null when the input is null or matches no code.
 */
package com.tormeria.medicalcloud.common.enums.sdyHisEnums;

/**
 * @description：HIS 性别编码
 */
public enum HisSexEnum {
    UNKNOWN_GENDER("未知的性别", "0"),
    MAN("男", "1"),
    FEMALE( "女", "2"),
    FEMALE_BECOMES_MALE("女性变为男性", "5"),
    MALE_BECOMES_FEMALE("男性变为女性", "6"),
    UNSPECIFIED_GENDER("未说明的性别", "9");

    private String desc;

    private String value;

    HisSexEnum(String desc, String value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matching is exact, so "5" gives the female-to-male label, while " 5" or "05" give null.
     */
    public static String getDesc(String value) {
        if (value == null)
            return null;
        for (HisSexEnum presTypeEnum : values()) {
            if (value.equals(presTypeEnum.getValue())) {
                return presTypeEnum.getDesc();
            }
        }
        return null;
    }

    /**
     * The number is turned into text with String.valueOf before comparing, so 9 finds
     * UNSPECIFIED_GENDER. Null and negative inputs return null at once, and 3 also gives null
     * because no constant uses it.
     */
    public static HisSexEnum getEnum(Integer value) {
        if (value == null || value < 0)
            return null;
        for (HisSexEnum presTypeEnum : values()) {
            if (String.valueOf(value).equals(presTypeEnum.getValue())) {
                return presTypeEnum;
            }
        }
        return null;
    }
}
