/*
 * Lists payment states as Chinese descriptions with integer codes that are not contiguous, and
 * offers linear lookups from a code to its description or its constant.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * Payment states. EXPIRED is -1.
 */
public enum  OrderStatusEnum {
    TOPAY("未支付",1),
    PAID("已支付",2),
    REFUNDED("已退款",5),
    CLOSED("已关闭",10),
    PAYING("支付处理中",15),
    REFUNDING("退款处理中",20),
    PAIEDERROR("支付成功，但回调出错",25),
    EXPIRED("已过期",-1),
    HIS_REFUNDED("HIS退款",100),
    HIS_PAID("HIS支付",200);

    private String desc;
    private Integer value;

    private OrderStatusEnum(String desc, Integer value) {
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
     * A null value gives null; -1 gives the EXPIRED description.
     */
    public static String getDesc(Integer value){
        // The guard is needed because equals is called on value in the loop; it does not reject
        // negatives, unlike some sibling enums.
        if( value==null){
            return null;
        }
        // Codes are unique, so at most one constant matches, and a code that is not listed, such
        // as 3, falls through to null.
        for (OrderStatusEnum orderStatusEnum : OrderStatusEnum.values()) {
            if( value.equals(orderStatusEnum.getValue())){
                return orderStatusEnum.getDesc();
            }
        }
        return null;
    }

    /**
     * A null value gives null; -1 gives EXPIRED.
     */
    public static OrderStatusEnum getEnum(Integer value){
        if( value==null){
            return null;
        }
        // The scan is the same as in getDesc, so 200 gives HIS_PAID and 7 gives null.
        for (OrderStatusEnum orderStatusEnum : OrderStatusEnum.values()) {
            if( value.equals(orderStatusEnum.getValue())){
                return orderStatusEnum;
            }
        }
        return null;
    }

}
