/*
 * Numbers delivery modes 1 to 3, each with a label, and getDesc(Integer) turns a stored number
 * back into that label.
 */
package com.tormeria.medicalcloud.common.enums;

/***
 * @Description 配送方式枚举
 *
 */
public enum DistributionTypeEnum {
    CROSS_POINT(1, "串点模式"),
    CITY_EXPRESS(2, "同城急送"),
    Cash_Elivery(3, "货到付款");

    /**
     * 数值
     */
    private Integer value;

    /**
     * 描述
     */
    private String desc;
    DistributionTypeEnum(Integer value, String desc){
        this.value = value;
        this.desc = desc;
    }

    /***
     * 获取状态数值
     * @return
     */
    public Integer getValue(){
        return this.value;
    }

    /***
     * 获取状态描述
     * @return
     */
    public String getDesc(){
        return desc;
    }
    /**
     * Scans the constants in declaration order and returns the first label whose number equals
     * value. Null or negative input returns null before the scan, and an unmatched number such as
     * 0 or 4 also yields null. Example: 2 gives "同城急送".
     */
    public static String getDesc(Integer value){
        if (value==null ||value<0){
            return null;
        }
        for (DistributionTypeEnum drugTypeEnum : DistributionTypeEnum.values()) {
            if (value.equals(drugTypeEnum.getValue())) {
                return drugTypeEnum.getDesc();
            }
        }
        return null;
    }
}
