/*
 * Result values of payment and refund notifications; value holds the uppercase strings SUCCESS and
 * FAIL, and desc their Chinese labels.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 支付/退款通知结果
 */
public enum PayStatusEnum {
    SUCCESS("SUCCESS", "成功"),
    FAIL("FAIL", "失败");

    private final String value;
    private final String desc;

    PayStatusEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
