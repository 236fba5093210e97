/*
 * Converts between a drug's remark code (1 to 3) and its Chinese label, in both directions, by
 * scanning values().
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.Arrays;

public enum DrugRemarkEnum {

    PTYP(1, "普通药品"),
    STDYP(2, "双通道药品"),
    YBYP(3, "医保药品");

    private Integer code;

    private String value;

    /**
     * With null or an unmatched code such as 5, the search finds nothing and returns the empty
     * string. For example, code 2 returns the dual-channel label.
     */
    public static String getValue(Integer code){
        DrugRemarkEnum enums = Arrays.stream(DrugRemarkEnum.values()).filter(i -> i.code.equals(code))
                .findFirst().orElse(null);
        return enums == null?"":enums.getValue();
    }

    /**
     * 通过值换取code
     */
    public static Integer getCodeByValue(String value){
        // The lookup is exact and case sensitive on the label. A null or unknown label returns 0,
        // which callers can use as the not-found code, since 0 is never a real code.
        DrugRemarkEnum enums = Arrays.stream(DrugRemarkEnum.values()).filter(i -> i.value.equals(value))
                .findFirst().orElse(null);
        return enums == null?0:enums.getCode();
    }
    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    DrugRemarkEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }
}
