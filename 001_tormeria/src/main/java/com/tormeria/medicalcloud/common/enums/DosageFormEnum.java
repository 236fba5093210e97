/*
 * Pairs each of five string codes with a display label, and when the class loads it indexes every
 * constant by its code in a static map.
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum DosageFormEnum {
    JL("1", "甲类"),
    YL("2", "乙类"),
    BL("3", "丙类"),
    HNS("4", "HIS"),
    ZH("5", "整合");
    private String value;
    private String display;

    /**
     * Static initializers run in source order, after all constants exist, so this map must be
     * created before the static block below fills it.
     */
    private static Map<String, DosageFormEnum> valueMap = new HashMap<>();

    static {
        for (DosageFormEnum e : DosageFormEnum.values()) {
            valueMap.put(e.value, e);
        }
    }

    DosageFormEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }


}
