/*
 * Pairs each prescription main status with a Chinese label and a numeric code. The two static
 * lookups scan values() linearly to turn a stored code into a label or a constant. Codes are not
 * in ascending declaration order (FINISH 120 follows REFUDE 170), so ordinal() does not sort by
 * code.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * @Description 处方主状态枚举
 *
 */
public enum DrugMainStatusEnum {



    ERROR("信息错误",-1),
    UNDRUGS("待购药", 20),
    UNPAID("待缴费", 30),
    USELESS("已失效",40),
    CLOSE("已关闭",45),
    APPROVING("待审核",50),
    ZRYH_UNPAID("待支付",55),
    HYT_UNPAID("物流待支付",56),
    ZRYH_CONFIRM("待确认",57),
    OFFLINE_CONFIRM("待到店支付",58),
    //    (已支付状态)
    PHARMACIST_BACK("退回",60),
    DEPLOYING("调配中",70),
    DEPLOY_BACK("调配退回",80),
    //    (待取药或待发货)
    TO_TAKE("待取药",85),
    TO_SEND("待发货",90),
    SENT("已发货",100),
    /**
     * WAIT_REFUND and the next constant share 101. Both lookups stop at the first match in
     * declaration order, so 101 always resolves to WAIT_REFUND.
     */
    WAIT_REFUND("医保待退款",101),
    TO_SEND_SENT("待取药/待发货",101),
    GET_MEDICINE("已取药",105),
   TO_TRANSPORT("运输中",108),
    TO_DELIVERY("派送中",109),
    SIGN_IN("已签收",110),
    REFUDE("已退款",170),
    FINISH("已完成",120);




    /**
     * 描述
     */
    private String desc;

    /**
     * 数值
     */
    private Integer value;


    /**
     * 构造方法
     * @param desc
     * @param value
     */
    DrugMainStatusEnum(String desc , Integer value) {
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
     * value must be non-null, because value.equals is called on it; an unknown code returns null.
     */
    public static String getDesc(Integer value){
        for (DrugMainStatusEnum drugMainStatusEnum : DrugMainStatusEnum.values()) {
            if (value.equals(drugMainStatusEnum.getValue())) {
                return drugMainStatusEnum.getDesc();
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
    public static DrugMainStatusEnum getEnum(Integer value){
        // Runs the same scan as getDesc but returns the constant itself; for example, 85 gives
        // TO_TAKE and 999 gives null.
        for (DrugMainStatusEnum drugMainStatusEnum : DrugMainStatusEnum.values()) {
            if (value.equals(drugMainStatusEnum.getValue())) {
                return drugMainStatusEnum;
            }
        }
        return null;
    }

}
