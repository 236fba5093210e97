/*
 * Maps string carrier keys to display names and resolves a key to its name.
 */
package com.tormeria.medicalcloud.common.enums;

public enum LogisticsTypeEnum {

    SF_KD("sfMedical","顺丰快递"),
    GYHH_KD("gyhh","国药华鸿物流"),
    EMS("ems","中国邮政EMS"),
    ;

    private String value;
    private String desc;

    LogisticsTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }



    /**
     * Needs an exact match on the key, so "gyhh" gives GYHH_KD's name, while null or an unknown
     * key gives null.
     */
    public static String getDesc(String value){
        if(value==null){
            return null;
        }
        for (LogisticsTypeEnum logisticsTypeEnum : LogisticsTypeEnum.values()) {
            if(value.equals(logisticsTypeEnum.getValue())){
                return logisticsTypeEnum.getDesc();
            }
        }
        return null;
    }

}
