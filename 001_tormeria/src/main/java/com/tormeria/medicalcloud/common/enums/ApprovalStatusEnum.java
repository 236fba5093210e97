/*
 * Lists the approval form states as integer codes with Chinese descriptions. The static getDesc
 * converts a stored code into display text.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 审批单状态
 */
public enum ApprovalStatusEnum {
    /**
     * Code 0 stands for no status filter rather than a real state. It still resolves through
     * getDesc, because only negative inputs are rejected.
     */
    ALL_STATUS(0, "全部状态"),
    Doctor_Reviewing( 1,"医生审核中"),
    Medical_Insurance_Department_Reviewing(2,  "医保科室审核中"),
    Medical_Security_Branch_Reviewing(3,"医疗保障分局审核中"),
    Approved(4,"审核通过"),
    DOCTOR_Review_Failed(5,"医生审核不通过"),
    Expired(6,"已过期"),
    DEPT_Review_Failed(7,"医保科/医保局审核不通过");

    private Integer value;

    private String desc;

    ApprovalStatusEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Uses equals instead of ==, so boxed Integers compare by value. For example, getDesc(7)
     * returns the failed-review label, while getDesc(8) and getDesc(null) both return null.
     */
    public static String getDesc(Integer value) {
        if (value==null || value < 0) {
            return null;
        }
        for (ApprovalStatusEnum approvalStatusEnum : ApprovalStatusEnum.values()) {
            if (value.equals(approvalStatusEnum.getValue())) {
                return approvalStatusEnum.getDesc();
            }
        }
        return null;
    }
}
