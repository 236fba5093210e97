/*
 * Warning levels from the rational-drug-use audit, value 5 (forced block) down to 0 (reasonable),
 * each with a short label and a longer message. getStatus turns a level label back into its
 * constant.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 合理用药审核警示级别, 由高到低: COMPEL_BLOCK 强制阻断, DISABLE 禁用, TABOO 禁忌, PRUDENT 慎用, REMIND 提醒, LOGICAL 合理
 */
public enum TJAuditStatusEnum {
    COMPEL_BLOCK(5, "强制阻断", "存在强制阻断的用药问题"),
    DISABLE(4, "禁用", "存在禁用的用药问题"),
    TABOO(3, "禁忌", "存在禁忌的用药问题"),
    PRUDENT(2, "慎用", "存在慎用的用药问题"),
    REMIND(1, "提醒", "存在需提醒的用药问题"),
    LOGICAL(0, "合理", "用药合理");

    private final Integer value;
    private final String desc;
    private final String info;

    TJAuditStatusEnum(Integer value, String desc, String info) {
        this.value = value;
        this.desc = desc;
        this.info = info;
    }

    /**
     * 按警示级别文字取级别; 空或未知的文字视为合理
     */
    public static TJAuditStatusEnum getStatus(String desc) {
        for (TJAuditStatusEnum status : values()) {
            // The constant's desc is on the left, so a null argument yields false instead of
            // throwing.
            if (status.desc.equals(desc)) {
                return status;
            }
        }
        // Example: "慎用" returns PRUDENT (2); "严重", a label from another enum, falls through to
        // LOGICAL (0).
        return LOGICAL;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    public String getInfo() {
        return info;
    }
}
