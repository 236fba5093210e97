/*
 * Maps the two personnel insurance categories, codes 1 and 2, to their Chinese descriptions. The
 * static getDesc reverses a stored code into text.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 人员类别
 */
public enum PersonnelTypeEnum {
    Employee_Medical_Insurance(1,  "职工医保"),
    Country_Medical_Insurance(2, "城乡居民医保");

    private Integer value;

    private String desc;

    PersonnelTypeEnum(Integer value, String desc) {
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
     * Null or negative input returns null immediately. Positive codes other than 1 or 2, and also
     * 0, pass the guard but match nothing, so they return null as well.
     */
    public static String getDesc(Integer value) {
        if (value==null || value < 0) {
            return null;
        }
        for (PersonnelTypeEnum personnelTypeEnum : PersonnelTypeEnum.values()) {
            if (value.equals(personnelTypeEnum.getValue())) {
                return personnelTypeEnum.getDesc();
            }
        }
        return null;
    }
}
