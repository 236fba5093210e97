/*
 * Lists order processing states, each a Chinese description with an integer code, declared in
 * ascending code order from -1 to 120, and offers two linear lookups from a code to its
 * description or its constant.
 */
package com.tormeria.medicalcloud.common.enums;

public enum DrugMainStatusEnum {
    ERROR("信息错误", -1),
    UNDRUGS("待购药", 20),
    UNPAID("待缴费", 30),
    USELESS("已失效", 40),
    APPROVING("待审核", 50),
    ZRYH_UNPAID("待支付", 55),
    HYT_UNPAID("物流待支付", 56),
    ZRYH_CONFIRM("待确认", 57),
    OFFLINE_CONFIRM("待到店支付", 58),
    PHARMACIST_BACK("退回", 60),
    DEPLOYING("调配中", 70),
    DEPLOY_BACK("调配退回", 80),
    TO_TAKE("待取药", 85),
    TO_SEND("待发货", 90),
    SENT("已发货", 100),
    WAIT_REFUND("医保待退款", 101),
    GET_MEDICINE("已取药", 105),
    TO_TRANSPORT("运输中", 108),
    TO_DELIVERY("派送中", 109),
	SIGN_IN("已签收", 110),
    FINISH("已完成", 120);
    private String desc;
    private Integer value;

    private DrugMainStatusEnum(String desc, Integer value) {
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
     * Scans values() and returns the description of the constant whose code equals value; for
     * example, 57 gives the text of ZRYH_CONFIRM. An unlisted code gives null, and a null value
     * throws NullPointerException because equals is called on it.
     */
    public static String getDesc(Integer value) {
        for (DrugMainStatusEnum drugMainStatusEnum : DrugMainStatusEnum.values()) {
            if (value.equals(drugMainStatusEnum.getValue())) {
                return drugMainStatusEnum.getDesc();
            }
        }
        return null;
    }


    /**
     * Uses the same scan as getDesc but returns the constant, so 120 gives FINISH. Unknown codes
     * give null, and value must not be null.
     */
    public static DrugMainStatusEnum getEnum(Integer value) {
        for (DrugMainStatusEnum drugMainStatusEnum : DrugMainStatusEnum.values()) {
            if (value.equals(drugMainStatusEnum.getValue())) {
                return drugMainStatusEnum;
            }
        }
        return null;
    }

}
