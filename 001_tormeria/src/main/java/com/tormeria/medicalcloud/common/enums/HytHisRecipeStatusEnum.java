/*
 * Pairs recipe-processing descriptions with string status codes from "4" down to "-1", and
 * resolves a code to its description or its constant by linear scan.
 */
package com.tormeria.medicalcloud.common.enums;

public enum HytHisRecipeStatusEnum {
    OUT_DEPLOY("外配","4"),
    SEND("发药","3"),
    PAY("收费","2"),
    MARK("划价","1"),
    REFUND("退费","-1");
    private String desc;
    private String value;

    private HytHisRecipeStatusEnum(String desc, String value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    /**
     * Comparison is by string equality, so "01" does not match "1" and returns null. A null value
     * is rejected first, because equals is called on it.
     */
    public static String getDesc(String value){
        if(value==null){
            return null;
        }
        for (HytHisRecipeStatusEnum hytHisRecipeStatusEnum : HytHisRecipeStatusEnum.values()) {
            if(value.equals(hytHisRecipeStatusEnum.getValue())){
                return hytHisRecipeStatusEnum.getDesc();
            }
        }
        return null;
    }

    /**
     * Uses the same scan as getDesc but returns the constant; for example, "-1" gives REFUND and
     * any unlisted code gives null.
     */
    public static HytHisRecipeStatusEnum getEnum(String value){
        if(value==null){
            return null;
        }
        for (HytHisRecipeStatusEnum hytHisRecipeStatusEnum : HytHisRecipeStatusEnum.values()) {
            if(value.equals(hytHisRecipeStatusEnum.getValue())){
                return hytHisRecipeStatusEnum;
            }
        }
        return null;
    }


}
