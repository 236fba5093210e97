/*
 * Pairs each physician title name with a numeric title code stored as a string. Several names
 * share one code: 231 to 234 each appear more than once, while 235 appears once. For that reason,
 * lookups go from name to code or constant, never from code to name.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 职业医师枚举
 * 注意：desc 存放职称编码，value 存放职称名称
 */
public enum ProfessionEnum {


    CHIEF_PHYSICIAN("231","主任医师"),
    ASSOCIATE_CHIEF_PHYCIAN("232","副主任医师"),
    ATTENDING_PHYSICIAN("233","主诊医师"),
    /**
     * Shares code 233 with ATTENDING_PHYSICIAN. A code alone therefore cannot tell which of these
     * titles was meant.
     */
    ATTENDING_PHYSICIAN_1("233","主治医师"),
    PHYSICIAN("234","医师"),

    PHYSICIAN_CHI("234","中医师"),

    PHYSICIAN_ZR_CHI("231","主任中医师"),

    PHYSICIAN_FZR_CHI("232","副主任中医师"),

    PHYSICIAN_ZZ_CHI("233","主治中医师"),

    PHYSICIAN_IN("234","住院医师"),

    HEALEr("235","医士");




    private String desc;

    private String value;

    ProfessionEnum(String desc, String value) {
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
     * 根据职称名称获取职称编码
     *
     * @param value 职称名称
     * @return java.lang.String 职称编码
     */
    public static String getDesc(String value) {
        // The empty check uses == and so only catches the interned literal. An empty string built
        // at runtime passes this check, but it still ends at null because no constant has an empty
        // name. Example: "主治医师" returns "233".
        if (value==null || value == "") {
            return null;
        }
        // Every title name is distinct, so at most one constant can match, and the order of the
        // constants does not affect the result.
        for (ProfessionEnum professionEnum : ProfessionEnum.values()) {
            if (value.equals(professionEnum.getValue())) {
                return professionEnum.getDesc();
            }
        }
        return null;
    }

    /**
     * 根据职称名称获取枚举类型
     *
     * @param value 职称名称
     * @return ProfessionEnum 对应枚举
     */

    public static ProfessionEnum getEnum(String value) {
        // Follows the same guard and scan as getDesc but returns the constant itself. This lets
        // callers read both the name and the code; an unknown name gives null.
        if (value==null || value == "") {
            return null;
        }
        for (ProfessionEnum professionEnum : ProfessionEnum.values()) {
            if (value.equals(professionEnum.getValue())) {
                return professionEnum;
            }
        }
        return null;
    }

}
