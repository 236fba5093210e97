/*
 * Maps a drug's inside or outside hospital attribute code (1, 2 or 3) to its Chinese label and
 * back. Two static lookups search values() linearly.
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.Arrays;

public enum  DrugAttributeEnum {

    /**
     * 院内、院外
     */
    YN(1,"院内") ,
    YW(2,"院外"),
    YNYW(3,"院内院外");

    private Integer code;

    private String value;

    /**
     * The comparison is called on the constant's code, so a null argument does not throw; it
     * simply matches nothing. Any miss, for example 4, returns the empty string rather than null.
     */
    public static String getValue(Integer code){
        DrugAttributeEnum enums = Arrays.stream(DrugAttributeEnum.values()).filter(i -> i.code.equals(code))
                .findFirst().orElse(null);
        return enums == null?"":enums.getValue();
    }

    /**
     * 通过值换取code
     */
    public static Integer getCodeByValue(String value){
        // Matches on the exact label text. A null or unknown label returns 0, and no constant uses
        // 0 as its code.
        DrugAttributeEnum enums = Arrays.stream(DrugAttributeEnum.values()).filter(i -> i.value.equals(value))
                .findFirst().orElse(null);
        return enums == null?0:enums.getCode();
    }
    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    DrugAttributeEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }
}
