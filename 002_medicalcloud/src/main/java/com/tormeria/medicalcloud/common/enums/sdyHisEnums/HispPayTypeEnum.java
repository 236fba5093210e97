/*
 * Lists HIS fee categories, each with a Chinese label and a numeric string code: 1 to 9, plus 99
 * for other. Both lookups walk values() in order and give null when nothing matches.
 */
package com.tormeria.medicalcloud.common.enums.sdyHisEnums;

/**
 * @description：HIS 费用类型
 */
public enum HispPayTypeEnum {
    WESTERN("西药","1"),
    PROPRIETARY_CHINESE_MEDICINES("中成药", "2"),
    CHINESE_HERBAL_MEDICINE("中草药","3"),
    CONSULTATION_FEE("诊察费", "4"),
    INSPECTION_FEE("检查费","5"),
    LABORATORY_FEES("化验费", "6"),
    RADIATION_FEES("放射费", "7"),
    TREATMENT_FEES("治疗费", "8"),
    SURGERY_FEES("手术费", "9"),
    OTHER("其他", "99");

    private String desc;

    private String value;

    HispPayTypeEnum(String desc, String value) {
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
     * Matching is exact on the string, so "99" yields the "other" label and "10" yields null.
     */
    public static String getDesc(String value) {
        if (value == null)
            return null;
        for (HispPayTypeEnum presTypeEnum : values()) {
            if (value.equals(presTypeEnum.getValue())) {
                return presTypeEnum.getDesc();
            }
        }
        return null;
    }

    /**
     * The number is rendered with String.valueOf before matching, so 99 finds OTHER and 10 finds
     * nothing. Null or negative input returns null before the scan.
     */
    public static HispPayTypeEnum getEnum(Integer value) {
        if (value == null || value < 0)
            return null;
        for (HispPayTypeEnum presTypeEnum : values()) {
            if (String.valueOf(value).equals(presTypeEnum.getValue())) {
                return presTypeEnum;
            }
        }
        return null;
    }
}
