/*
 * Defines three delivery capability states with integer codes and display texts, indexed in a map
 * when the class loads for constant-time lookup by code.
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * his支持的配送类型
 */
public enum HisExpressTypeEnum {

    NON_DELIVERABLE(0, "不支持配送"),
    DELIVERABLE(1, "医院可配送"),
    TRIPARTITE_PHARMACY(2, "合作商店购药");


    private Integer value;
    private String display;

    HisExpressTypeEnum(int value, String display) {
        this.value = value;
        this.display = display;
    }

    /**
     * This is declared ahead of the static block so that the block finds a map that already exists
     * when it registers each constant.
     */
    private static Map<Integer, HisExpressTypeEnum> valueMap = new HashMap<>();

    static {
        for (HisExpressTypeEnum e : HisExpressTypeEnum.values()) {
            valueMap.put(e.value, e);

        }
    }

    /**
     * An unlisted code, such as 3, returns null instead of throwing.
     */
    public static HisExpressTypeEnum getByValue(int value) {
        return valueMap.get(value);
    }

    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
