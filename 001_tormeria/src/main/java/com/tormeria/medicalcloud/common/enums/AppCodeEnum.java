/*
 * Maps each internal appCode (value) to the campus code supplied from outside (desc).
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 应用(院区)编码: value 为系统内的 appCode, desc 为外部传入的院区编码
 */
public enum AppCodeEnum {
    /**
     * In every constant desc is value with "YY" appended, e.g. BYH pairs with BYHYY and NCEFY with
     * NCEFYYY.
     */
    BYH("BYH", "BYHYY"),
    CHDU("CHDU", "CHDUYY"),
    HYT("HYT", "HYTYY"),
    LYCITYYS("LYCITYYS", "LYCITYYSYY"),
    NCEFY("NCEFY", "NCEFYYY"),
    SRCITYYS("SRCITYYS", "SRCITYYSYY"),
    ZRYH("ZRYH", "ZRYHYY");

    private final String value;
    private final String desc;

    AppCodeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
