/*
 * Defines four delivery states keyed by string codes, with display texts and a code map that is
 * built when the class loads.
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 配送状态枚举
 **/
public enum GyhhStatusEnum {

    UN_SEND("1", "待发货"),
    SENT("11", "已发货"),
    TO_DELIVERY("21","派送中" ),
    SIGN_IN("31", "已收货");
    private String value;
    private String display;

    /**
     * This must be initialized before the static block below, which runs after it and puts each
     * constant in under its code.
     */
    private static Map<String, GyhhStatusEnum> valueMap = new HashMap<>();

    static {
        for (GyhhStatusEnum e : GyhhStatusEnum.values()) {
            valueMap.put(e.value, e);
        }
    }

    GyhhStatusEnum(String value, String display) {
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
