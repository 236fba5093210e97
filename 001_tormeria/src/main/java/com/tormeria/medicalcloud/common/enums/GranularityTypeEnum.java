/*
 * Statistics granularity for the data dashboard, coded 1 day, 2 week, 3 month; the codes rise with
 * the span, so ordering by value orders by period length.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * 数据看板统计粒度
 */
public enum GranularityTypeEnum {
    DAYS(1, "日"),
    WEEKS(2, "周"),
    MONTHS(3, "月");

    private final Integer value;
    private final String desc;

    GranularityTypeEnum(Integer value, String desc) {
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
