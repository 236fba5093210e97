/*
 * Pairs doctor title codes with titles. The constructor takes (desc, value), while each constant
 * lists the code first, so desc holds the numeric code and value holds the title text. Both
 * lookups therefore search by title.
 */
package com.tormeria.medicalcloud.common.enums;

public enum ProfessionEnum {


    /**
     * 医生职称
     */
    CHIEF_PHYSICIAN("231", "主任医师"),
    ASSOCIATE_CHIEF_PHYCIAN("232", "副主任医师"),
    ATTENDING_PHYSICIAN("233", "主诊医师"),
    ATTENDING_PHYSICIAN_1("233", "主治医师"),
    PHYSICIAN("234", "医师"),
    PHYSICIAN_CHI("234", "中医师"),
    PHYSICIAN_IN("234", "住院医师"),
    HEALEr("235", "医士"),



    ;

    /**
     * 描述
     */
    private  String desc;



    /**
     * 数值
     */
    private  String value;

    /**
     * 构造方法
     * @param desc
     * @param value
     */
    ProfessionEnum(String desc , String value) {
        this.desc = desc;
        this.value = value;
    }

    /***
     * 获取状态描述
     * @return
     */
    public String getDesc(){
        return desc;
    }

    /***
     * 获取状态数值
     * @return
     */
    public String getValue(){
        return this.value;
    }

    /**
     * Looks up by title and returns the code: getDesc("主任医师") gives "231". The value=="" test
     * compares references, so an empty string built at runtime skips it, matches no title and
     * still returns null.
     */
    public static String getDesc(String value){
        if (value==null ||value==""){
            return null;
        }
        for (ProfessionEnum professionEnum : ProfessionEnum.values()) {
            if (value.equals(professionEnum.getValue())) {
                return professionEnum.getDesc();
            }
        }
        return null;
    }



    /**
     * 获取枚举type
     *
     * @param value
     * @return
     */
    public static ProfessionEnum getEnum(String value){
        if (value==null ||value==""){
            return null;
        }
        // Titles are unique even though codes repeat (three constants carry "234"), so each title
        // resolves to exactly one constant; "主治医师" gives ATTENDING_PHYSICIAN_1.
        for (ProfessionEnum professionEnum : ProfessionEnum.values()) {
            if (value.equals(professionEnum.getValue())) {
                return professionEnum;
            }
        }
        return null;
    }


}
