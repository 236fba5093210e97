/*
 * Defines three delivery options keyed by integer code, with getters generated by Lombok and a
 * lookup through a map that is built when the class loads.
 */
package com.tormeria.medicalcloud.common.enums;

import lombok.Getter;

import java.util.HashMap;
import java.util.Map;

/**
 * 可配送类型
 */
@Getter
public enum ExpressFlagEnum      {

    HH_DELIVERABLE(0, "华鸿配送"),
    JD_DELIVERABLE(1, "京东配送"),
    TAKE(2, "自提");


    private Integer value;
    private String display;

    ExpressFlagEnum(int value, String display) {
        this.value = value;
        this.display = display;
    }

    /**
     * This is filled by the static block that follows, so it must stay declared above it.
     */
    private static Map<Integer, ExpressFlagEnum> valueMap = new HashMap<>();

    static {
        for (ExpressFlagEnum e : ExpressFlagEnum.values()) {
            valueMap.put(e.value, e);

        }
    }

    /**
     * The int is boxed for the map lookup, so 2 gives TAKE and an unlisted code gives null.
     */
    public static ExpressFlagEnum getByValue(int value) {
        return valueMap.get(value);
    }
}
