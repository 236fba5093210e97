/*
 * Maps each prescription business step to a lowercase string code and a Chinese label; there is no
 * reverse lookup here, so callers compare getValue() themselves.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * @Description 处方业务编码枚举
 *
 */
public enum BusinessCodeEnum {
    OBTAIN("drug", "开具处方"),
    CHECK("check", "待审核处方"),
    AUDIT("audit", "审核处方"),
    CHECK_ERRO("check_erro", "审核处方不合理"),
    INVOICING("invoicing", "检验检查开单"),
    ;

    /**
     * 数值
     */
    private String value;

    /**
     * 描述
     */
    private String desc;


    /**
     * Each constant fixes its code and label when the class loads, and neither field has a setter.
     */
    BusinessCodeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }


    /***
     * 获取状态数值
     * @return
     */
    public String getValue() {
        return value;
    }

    /***
     * 获取状态描述
     * @return
     */
    public String getDesc() {
        return desc;
    }
}
