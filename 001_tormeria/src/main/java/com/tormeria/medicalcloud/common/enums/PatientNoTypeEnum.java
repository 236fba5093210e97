/*
 * Maps four patient payment types to integer codes, where two pairs of codes share the same
 * self-pay or insurance description.
 */
package com.tormeria.medicalcloud.common.enums;

public enum  PatientNoTypeEnum {
	OWN(1,"自费"),
	MEDICAL_INSURANCE(2,"医保"),HYT_OWN_SELF(0,"自费"),HYT_MEDICAL_INSURANCE(3,"医保")
    ;

    private Integer value;
    private String desc;

    PatientNoTypeEnum(Integer value, String desc) {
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
     * Zero passes the negative check, so 0 gives HYT_OWN_SELF's description, the same text as 1.
     * Null or negative input gives null.
     */
    public static String getDesc(Integer value){
        if(value==null||value<0){
            return null;
        }
        for (PatientNoTypeEnum drugTypeEnum : PatientNoTypeEnum.values()) {
            if(value.equals(drugTypeEnum.getValue())){
                return drugTypeEnum.getDesc();
            }
        }
        return null;
    }
}
