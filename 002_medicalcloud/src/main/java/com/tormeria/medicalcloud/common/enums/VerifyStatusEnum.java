/*
 * Gives review outcomes signed codes, each with a label: 1 passed, -1 rejected, 2 in progress.
 */
package com.tormeria.medicalcloud.common.enums;

public enum VerifyStatusEnum {

    VERIFY("通过", 1),
    NO_VERIFY("不通过", -1),
    VERIFY_ING("审核中", 2),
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
    VerifyStatusEnum(String desc , Integer value) {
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



    /**
     * Unlike the sibling enums, this method does not reject negative input up front, because -1 is
     * a real code: getDesc(-1) returns "不通过". Null returns null, and an unknown code such as 0
     * also returns null.
     */
    public static String getDesc(Integer value){
        if (value==null){
            return null;
        }
        for (VerifyStatusEnum verifyStatusEnum : VerifyStatusEnum.values()) {
            if (value.equals(verifyStatusEnum.getValue())) {
                return verifyStatusEnum.getDesc();
            }
        }
        return null;
    }



    /***
     * 获取状态数值
     * @return
     */
    public Integer getValue(){
        return this.value;
    }
}
