/*
 * Names payment channels by a string value and a label. There is no lookup method here, so callers
 * compare getValue() with String.equals, which is exact and includes any whitespace stored in a
 * value.
 */
package com.tormeria.medicalcloud.common.enums;

public enum PayChannelEnum {



    /**
     * 支付渠道
     */
    APP("APP", "APP支付渠道"),
    
    WX_XCX("WX_XCX", "微信小程序支付"),
    
    WX_H5("WX_H5 ", "微信H5支付"),

    NCEFY_OFFLINE_MEDICAL_INS("NCEFY_OFFLINE_MEDICAL_INS", "南昌市医保支付"),

    SDY_ONLINE_MEDICAL_INS("SDY_ONLINE_MEDICAL_INS", "江苏省医保云支付");



    /**
     * 数值
     */
    private String value;

    /**
     * 描述
     */
    private String desc;


    PayChannelEnum(String value, String desc) {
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
    
}
