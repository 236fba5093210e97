/*
 * Defines HIS medical order item types, each pairing a Chinese label with a short letter code such
 * as "XY" or "ZL". getDesc turns a code back into its label by a linear scan over values(). It
 * gives null for a null or unknown code.
 */
package com.tormeria.medicalcloud.common.enums.sdyHisEnums;

/**
 * @description：HIS 医嘱项目类型
 */
public enum HispMedicalTypeEnum {
    WESTERN("西药", "XY"),
    PROPRIETARY_CHINESE_MEDICINES( "中成药", "ZCY"),
    NURSING("护理", "HL"),
    OTHER("其它", "QT"),
    HERBS("草药", "CY"),
    JC("检查", "JC"),
    JY("检验", "JY"),
    TREAT("治疗", "ZL");

    private String desc;
    private String value;

    HispMedicalTypeEnum(String desc, String value) {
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
     * The comparison is case-sensitive, so "ZL" returns the treatment label while "zl" returns
     * null.
     */
    public static String getDesc(String value) {
        if (value == null)
            return null;
        for (HispMedicalTypeEnum presTypeEnum : values()) {
            if (value.equals(presTypeEnum.getValue())) {
                return presTypeEnum.getDesc();
            }
        }
        return null;
    }

    public static HispMedicalTypeEnum getEnum(Integer value) {
        if (value == null || value < 0)
            return null;
        for (HispMedicalTypeEnum presTypeEnum : values()) {
            if (value.equals(presTypeEnum.getValue())) {
                return presTypeEnum;
            }
        }
        return null;
    }
}
