/*
 * Pairs fee labels with integer codes and resolves a label to its code.
 */
package com.tormeria.medicalcloud.common.enums;

public enum  FeeNameCodeEnum {
    DEFAULT("",0),
    WM("西药费",30),		//西药费
    CTM("中成药费",36),		//中成药费
    CM("中草药费",37),		//中草药费
	;


    /**
     * Holds the text label even though it is named value, while the Integer code lives in desc.
     */
    private String value;
    private Integer desc;

    FeeNameCodeEnum(String value, Integer desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public Integer getDesc() {
        return desc;
    }



    /**
     * Matches the label exactly and returns its code, so WM's label gives 30. Null or an unmatched
     * label gives null.
     */
    public static Integer getDesc(String value){
        if(value==null){
            return null;
        }
        for (FeeNameCodeEnum feeNameCodeEnum : FeeNameCodeEnum.values()) {
            if(value.equals(feeNameCodeEnum.getValue())){
                return feeNameCodeEnum.getDesc();
            }
        }
        return null;
    }
}
