/*
 * Describes one prescription item: name, frequency, usage, price, quantity, amount, settlement
 * status and specification. All are Strings, so no amounts are computed here.
 */
package com.tormeria.medicalcloud.pojo.vo.his.renci;

import lombok.Data;

/**
 * Lombok derives accessors such as getPre_id from the snake_case field names.
 */
@Data
public class PreList {

    /**
     * 处方号
     */
    private String pre_id;

    /**
     * 药品名称
     */
    private String pre_name;

    /**
     * 频次
     */
    private String frequencyname;

    /**
     * 单次剂量或用法
     */
    private String usagename;

    /**
     * 价格
     */
    private String pre_price;

    /**
     * 数量
     */
    private String pre_camtall;

    /**
     * 实际金额
     */
    private String pre_amount;

    /**
     * 已结算状态
     */
    private String pre_settle;

    /**
     * 规格
     */
    private String pre_gbm;

    /**
     * 处方明细号
     */
    private String pre_hilist;
}
