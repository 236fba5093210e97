/*
 * Payment bill states coded 1 to 5: paid, payment failed, refunding, refunded, refund failed;
 * codes 1 and 2 are payment outcomes, 3 to 5 the refund states.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 支付账单状态
 */
public enum PayBillOrderStatusEnum {
    PAID(1, "已支付"),
    PAID_FAIL(2, "支付失败"),
    REFUNDING(3, "退款中"),
    REFUNDED(4, "已退款"),
    REFUNDED_FAIL(5, "退款失败");

    private final Integer value;
    private final String desc;

    PayBillOrderStatusEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
