/*
 * Maps the new special drug flag to codes (1 for new special drug, 2 for ordinary drug) and their
 * labels, and back again, through linear searches over values().
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.Arrays;

public enum  SpecialNewTypeEnum {

    /**
     * 新特药
     */
    XTY(1, "新特药"),
    PTY(2, "普通药");

    private Integer code;

    private String value;

    /**
     * The comparison is called on each constant's code, so a null argument cannot throw. A null or
     * unknown code, such as 3, returns the empty string.
     */
    public static String getValue(Integer code){
        SpecialNewTypeEnum enums = Arrays.stream(SpecialNewTypeEnum.values()).filter(i -> i.code.equals(code))
                .findFirst().orElse(null);
        return enums == null?"":enums.getValue();
    }

    /**
     * 通过值换取code
     */
    public static Integer getCodeByValue(String value){
        // An exact label match returns 1 or 2. Any other input, including null, returns 0, a value
        // no constant carries.
        SpecialNewTypeEnum enums = Arrays.stream(SpecialNewTypeEnum.values()).filter(i -> i.value.equals(value))
                .findFirst().orElse(null);
        return enums == null?0:enums.getCode();
    }
    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    SpecialNewTypeEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }
}
