/*
 * Names payment methods by a string value and a label, and getDesc maps a value back to its label.
 */
package com.tormeria.medicalcloud.common.enums;

public enum PayTypeEnum {


    /**
     * 支付方式
     */
    WECHAT_PAY("WECHAT", "微信"),

    ALI_PAY("ALIPAY ", "支付宝"),

    NCEFY_OFFLINE_MEDICAL_INS_PAY("NCEFY_OFFLINE_MEDICAL_INS_PAY", "南昌市医保支付"),

    SDY_ONLINE_MEDICAL_INS("SDY_ONLINE_MEDICAL_INS", "江苏省医保云支付");



    /**
     * 数值
     */
    private String value;

    /**
     * 描述
     */
    private String desc;


    PayTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /***
     * 获取状态数值
     * @return
     */
    public String getValue(){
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
     * Only null is rejected early; the empty string is scanned and falls through to null.
     * Comparison is exact and case-sensitive, whitespace included, so "WECHAT" gives "微信" while
     * "wechat" gives null.
     */
    public static String getDesc(String value){
        if (value==null){
            return null;
        }
        for (PayTypeEnum payTypeEnum : PayTypeEnum.values()) {
            if (value.equals(payTypeEnum.getValue())) {
                return payTypeEnum.getDesc();
            }
        }
        return null;
    }


}
