/*
 * Holds a single constant whose value repeats its own name, paired with a display name, and
 * indexed in a map when the class loads.
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum HospitalNamePinYinEnum {

	NCDXDEFSYY("NCDXDEFSYY","示范诊疗中心");

    private String value;
    private String display;

    /**
     * This is created before the static block below puts the one constant into it.
     */
    private static Map<String, HospitalNamePinYinEnum> valueMap = new HashMap<>();

    static {
        for (HospitalNamePinYinEnum e : HospitalNamePinYinEnum.values()) {
            valueMap.put(e.value, e);
        }
    }

    HospitalNamePinYinEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }

    /**
     * An exact string match is required, so case variants of the key return null.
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
