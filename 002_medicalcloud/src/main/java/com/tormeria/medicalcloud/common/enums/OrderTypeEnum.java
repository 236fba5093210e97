/*
 * Numbers prescription order types with Chinese labels. getDesc and getEnum both reject null or
 * negative input, then scan values() for an exact match.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 处方订单类型
 */
public enum OrderTypeEnum {

    /**
     * 外配处方
     */
    OUTSOURCING_ORDER("外配处方",3),
    /**
     * 医院药房自取
     */
    HOSPITAL_DRUGSTORE_ORDER("医院药房自取",4),
    /**
     * 自取订单
     */
    DRUG_ORDER("自取订单",1),
    /**
     * 配送订单
     */
    COURIER_ORDER("配送订单",2),

    /**
     * 检验检查订单
     */
    INVOIC_ORDER("检验检查订单",5)

        ;
    /**
     * 描述
     */
    private  String desc;



    /**
     * 数值
     */
    private Integer value;

    /**
     * 构造方法
     * @param desc
     * @param value
     */
    OrderTypeEnum(String desc , Integer value) {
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
    public Integer getValue(){
        return this.value;
    }

    /**
     * Declaration order (3, 4, 1, 2, 5) differs from numeric order, so neither ordinal() nor
     * values() indexing can stand in for the number; the scan compares each value. Null or
     * negative input returns null, as does an unknown number such as 0.
     */
    public static String getDesc(Integer value){
        if (value==null ||value<0){
            return null;
        }
        for (OrderTypeEnum orderStatusEnum : OrderTypeEnum.values()) {
            if (value.equals(orderStatusEnum.getValue())) {
                return orderStatusEnum.getDesc();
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
    public static OrderTypeEnum getEnum(Integer value){
        // Returns the constant itself under the same rules; for example, 2 gives COURIER_ORDER and
        // 5 gives INVOIC_ORDER.
        if (value==null ||value<0){
            return null;
        }
        for (OrderTypeEnum orderStatusEnum : OrderTypeEnum.values()) {
            if (value.equals(orderStatusEnum.getValue())) {
                return orderStatusEnum;
            }
        }
        return null;
    }


}
