/*
 * Maps the integer levels 1 to 4 that an approval form belongs to onto their Chinese labels. The
 * static getDesc turns a stored number back into its label.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 审批单从属
 */
public enum ApprovalBelongEnum {
    Auxiliary(1, "辅助"),
    Front_Line(2, "一线"),
    Second_Line(3, "二线"),
    Third_Line_And_Above(4, "三线及以上");

    private Integer value;

    private String desc;

    ApprovalBelongEnum(Integer value, String desc) {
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
     * Null and negative inputs return null before the scan. Otherwise the first constant whose
     * value equals the input wins; for example 3 gives the third-line label, and 0 or 5 fall
     * through to null.
     */
    public static String getDesc(Integer value) {
        if (value==null || value < 0) {
            return null;
        }
        for (ApprovalBelongEnum approvalBelongEnum : ApprovalBelongEnum.values()) {
            if (value.equals(approvalBelongEnum.getValue())) {
                return approvalBelongEnum.getDesc();
            }
        }
        return null;
    }
}
