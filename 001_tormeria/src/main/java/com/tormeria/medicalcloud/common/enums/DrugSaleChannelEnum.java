/*
 * Converts between a drug's sale channel code (1 online only, 2 offline only, 3 both) and its
 * Chinese label by linear search over values().
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.Arrays;

public enum  DrugSaleChannelEnum {

    /**
     * 仅线上
     */
    JXS(1, "仅线上"),
    JXX(2, "仅线下"),
    XXXS(3,  "线下线上");

    private Integer code;

    private String value;

    /**
     * A null argument is safe because equals is called on each constant's code. A miss such as 0
     * returns the empty string, so callers never receive null from this method.
     */
    public static String getValue(Integer code){
        DrugSaleChannelEnum enums = Arrays.stream(DrugSaleChannelEnum.values()).filter(i -> i.code.equals(code))
                .findFirst().orElse(null);
        return enums == null?"":enums.getValue();
    }

    /**
     * 通过值换取code
     */
    public static Integer getCodeByValue(String value){
        // The lookup needs the exact label text. Any other string, or null, returns 0, which no
        // constant uses as its code.
        DrugSaleChannelEnum enums = Arrays.stream(DrugSaleChannelEnum.values()).filter(i -> i.value.equals(value))
                .findFirst().orElse(null);
        return enums == null?0:enums.getCode();
    }
    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    DrugSaleChannelEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }
}
