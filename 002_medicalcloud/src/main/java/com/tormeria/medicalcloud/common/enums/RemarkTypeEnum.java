/*
 * Numbers the kinds of remarks recorded over a prescription's life, from ordering tests (10) to
 * receipt (80), and getDesc turns a number back into its label.
 */
package com.tormeria.medicalcloud.common.enums;

public enum RemarkTypeEnum {

    INVOICING("开检验检查", 10),
    ADD_PRES("开具处方", 20),
    SYNC_PRES("同步处方", 25),
    VERIFIER("审核", 30),
    DEPLOYMENT("调配", 40),
    REMARK("备注", 45),
    CONFIRMSHIPMENT("发货", 50),
    TAKE_MEDICAL("取药", 60),
    REFUND("退款", 70),
    /**
     * RECEIVED and RECEIVING share 80 and the same label, so getDesc(80) returns "收货" either way;
     * the constant actually matched is RECEIVED, since it is declared first.
     */
    RECEIVED("收货", 80),
    RECEIVING("收货", 80),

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
    RemarkTypeEnum(String desc , Integer value) {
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

    public static String getDesc(Integer value){
        // Null or negative input returns null, and gaps such as 15 also return null.
        if (value==null ||value<0){
            return null;
        }
        for (RemarkTypeEnum remarkTypeEnum : RemarkTypeEnum.values()) {
            if (value.equals(remarkTypeEnum.getValue())) {
                return remarkTypeEnum.getDesc();
            }
        }
        return null;
    }



}
