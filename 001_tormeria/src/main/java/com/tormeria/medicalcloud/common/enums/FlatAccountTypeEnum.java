/*
 * Codes used with the reconciliation system: REFUND_TYPE marks a refund operation with the string
 * "1", and PAY_SUCCESS holds the returned payment result "SUCCESS".
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 对账系统操作类型及回传值
 */
public enum FlatAccountTypeEnum {
    REFUND_TYPE("1", "退款操作"),
    PAY_SUCCESS("SUCCESS", "支付成功");

    private final String value;
    private final String desc;

    FlatAccountTypeEnum(String value, String desc) {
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
