/*
 * Keys hospitals by an uppercase pinyin code; a static map filled once from values() gives
 * getByValue a constant-time lookup.
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum HospitalNamePinYinEnum {


    /**
     * 医院名称拼音
     */
    NCDXDEFSYY("NCDXDEFSYY", "示例综合诊疗中心"),

    ;
    private String value;
    private String display;
    private static Map<String, HospitalNamePinYinEnum> valueMap = new HashMap<>();

    static {
        for (HospitalNamePinYinEnum e : values()) {
            valueMap.put(e.value, e);
        }
    }

    HospitalNamePinYinEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }

    /**
     * Returns null for any unknown code, including null.
     */
    public static HospitalNamePinYinEnum getByValue(String value) {
        return valueMap.get(value);
    }

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

}
