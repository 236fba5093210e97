/*
 * Labels order sources by a one-character string code ("1" to "3"), and getDesc maps a code back
 * to its label.
 */
package com.tormeria.medicalcloud.common.enums;

public enum EleOrderTypeEnum {

    ELE_BG("1", "保供订单"),
    ELE_H5_JS("2", "h5极速购药订单"),
    ELE_XCX_JS("3", "小程序购药订单");

    /**
     * 数值
     */
    private String value;

    /**
     * 描述
     */
    private String desc;


    EleOrderTypeEnum(String value, String desc) {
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

    public static String getDesc(String value){
        // Null and the empty string return null early. Otherwise an exact String.equals match is
        // required, so " 2" or "02" return null. Example: "3" gives "小程序购药订单".
        if (value==null ||value.equals("")){
            return null;
        }
        for (EleOrderTypeEnum eleOrderTypeEnum : EleOrderTypeEnum.values()) {
            if (value.equals(eleOrderTypeEnum.getValue())) {
                return eleOrderTypeEnum.getDesc();
            }
        }
        return null;
    }
}
