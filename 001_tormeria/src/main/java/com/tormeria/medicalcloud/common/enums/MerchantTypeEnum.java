package com.tormeria.medicalcloud.common.enums;

/**
 * Splits charges into the drug fee (1) and the logistics fee (2).
 */
public enum  MerchantTypeEnum {
    DRUG("药品费",1),
    LOGISTICS("物流费",2);

    private String desc;
    private Integer value;

    private MerchantTypeEnum(String desc, Integer value) {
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
     * The scan runs over this enum, so the text is the fee label. For
     * example, 1 gives the drug fee text.
     */
    public static String getDesc(Integer value){
        if( value==null|| value<0){
            return null;
        }
        for (MerchantTypeEnum orderStatusEnum : MerchantTypeEnum.values()) {
            if( value.equals(orderStatusEnum.getValue())){
                return orderStatusEnum.getDesc();
            }
        }
        return null;
    }

    /**
     * Returns the constant of this enum. Null and negative values give null.
     */
    public static MerchantTypeEnum getEnum(Integer value){
        if( value==null|| value<0){
            return null;
        }
        for (MerchantTypeEnum orderStatusEnum : MerchantTypeEnum.values()) {
            if( value.equals(orderStatusEnum.getValue())){
                return orderStatusEnum;
            }
        }
        return null;
    }

}
