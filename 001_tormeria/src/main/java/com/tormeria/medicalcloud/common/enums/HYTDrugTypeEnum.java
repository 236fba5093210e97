/*
 * Maps nine integer item types, 1 to 9, to one-letter string codes, and looks up the letter from
 * the integer.
 */
package com.tormeria.medicalcloud.common.enums;

public enum HYTDrugTypeEnum {

    XY(1, "P"),	 //西药
    ZCY(2, "Z"),    //中成药
    CY(3, "C"),    //中药饮片
	WSCL(4, "D"),    //卫生材料
	ZZYP(5, "E"),    //诊疗类
	HYYP(6, "F"),    //化验类
	ZJYP(7, "G"),    //制剂类
	FSY(8, "S"),    //放射诊疗类
	YLY(9, "M"),    //医疗诊疗类
		;
    private Integer value;
    private String desc;

    private HYTDrugTypeEnum(Integer value, String desc) {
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
     * Null or negative input gives null. Otherwise it returns the letter of the constant whose
     * value matches, so 3 gives "C" and an unlisted number such as 10 gives null.
     */
    public static String getDesc(Integer value){
        if(value==null||value<0){
            return null;
        }
        for (HYTDrugTypeEnum hytDrugTypeEnum : HYTDrugTypeEnum.values()) {
            if(value.equals(hytDrugTypeEnum.getValue())){
                return hytDrugTypeEnum.getDesc();
            }
        }
        return null;
    }
}
