/*
 * Converts between the drug category codes and their Chinese labels. Only codes 1 and 3 exist; 2
 * is not assigned.
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.Arrays;

public enum  DrugTypeNewEnum {

    /**
     * 西药和中成药 1、中药饮片 3
     */
    XY_ZCY(1, "西药和中成药"),
    /**
     * Because the codes are 1 and 3, getValue(2) finds no constant and returns the empty string.
     * getCodeByValue returns 0 for an unknown label.
     */
    ZY(3, "中药饮片");

    private Integer code;

    private String value;

    public static String getValue(Integer code){
        // The comparison is called on the enum's own code, so null input is harmless and yields
        // the empty string. For example, 3 gives the herbal pieces label.
        DrugTypeNewEnum enums = Arrays.stream(DrugTypeNewEnum.values()).filter(i -> i.code.equals(code))
                .findFirst().orElse(null);
        return enums == null?"":enums.getValue();
    }

    /**
     * 通过值换取code
     */
    public static Integer getCodeByValue(String value){
        DrugTypeNewEnum enums = Arrays.stream(DrugTypeNewEnum.values()).filter(i -> i.value.equals(value))
                .findFirst().orElse(null);
        return enums == null?0:enums.getCode();
    }
    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    DrugTypeNewEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }
}
