/*
 * Defines four order kinds with integer codes 1 to 4, declared out of code order, and offers
 * lookups from a code to its description or its constant.
 */
package com.tormeria.medicalcloud.common.enums;

public enum  OrderTypeEnum {
    OUTSOURCING_ORDER("外配处方",3),
    HOSPITAL_DRUGSTORE_ORDER("医院药房自取",4),
    DRUG_ORDER("自取订单",1),
    COURIER_ORDER("配送订单",2);

    private String desc;
    private Integer value;

    private OrderTypeEnum(String desc, Integer value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Null or negative input gives null. The constant's value is the receiver of equals here,
     * which is safe because every constant has a non-null code; 3 gives OUTSOURCING_ORDER's text.
     */
    public static String getDesc(Integer value){
        if( value==null|| value<0){
            return null;
        }
        for (OrderTypeEnum orderStatusEnum : OrderTypeEnum.values()) {
            if(orderStatusEnum.getValue().equals(value)){
                return orderStatusEnum.getDesc();
            }
        }
        return null;
    }


    /**
     * This has the same guard and scan as getDesc; 2 gives COURIER_ORDER and 5 gives null.
     */
    public static OrderTypeEnum getEnum(Integer value){
        if( value==null|| value<0){
            return null;
        }
        for (OrderTypeEnum orderStatusEnum : OrderTypeEnum.values()) {
            if( value.equals(orderStatusEnum.getValue())){
                return orderStatusEnum;
            }
        }
        return null;
    }

}
