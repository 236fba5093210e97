/*
 * Maps four drug categories to integer codes 1 to 4 with Chinese labels, and looks up a label from
 * its code.
 */
package com.tormeria.medicalcloud.common.enums;

public enum DrugTypeEnum {
    WM(1, "西药"),
    CTM(2, "中成药"),
    CM(3, "中药饮片"),
    WCTM(4, "西药和中成药"),
    ;
    private Integer value;
    private String desc;

    private DrugTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }



    /**
     * Null or negative input returns null before the scan. Otherwise the matching constant's label
     * is returned, for example 4 gives WCTM's label, and any unlisted code gives null.
     */
    public static String getDesc(Integer value){
        if(value==null||value<0){
            return null;
        }
        for (DrugTypeEnum drugTypeEnum : DrugTypeEnum.values()) {
            if(value.equals(drugTypeEnum.getValue())){
                return drugTypeEnum.getDesc();
            }
        }
        return null;
    }
}
