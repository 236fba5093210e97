/*
 * Holds a single constant whose value repeats its own name and whose display is a number string,
 * with a map from value to constant.
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum HospitalMedicareNumberEnum {

	HTZXYY("HTZXYY","08110008");

    private String value;
    private String display;

    /**
     * The static block below fills this map in source order, so it holds exactly one entry.
     */
    private static Map<String, HospitalMedicareNumberEnum> valueMap = new HashMap<>();

    static {
        for (HospitalMedicareNumberEnum e : HospitalMedicareNumberEnum.values()) {
            valueMap.put(e.value, e);
        }
    }

    HospitalMedicareNumberEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }

    /**
     * Only the exact value string of the single constant matches; any other string, or null, gives
     * null from the map.
     */
    public static HospitalMedicareNumberEnum getByValue(String value) {
        return valueMap.get(value);
    }

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
	
}
