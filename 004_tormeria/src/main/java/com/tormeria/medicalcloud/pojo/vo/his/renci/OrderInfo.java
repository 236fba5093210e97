/*
 * Holds one prescription order line as a plain Lombok data class, keeping every field as a String,
 * so codes, doses and counts arrive unparsed.
 */
package com.tormeria.medicalcloud.pojo.vo.his.renci;

import lombok.Data;

@Data
public class OrderInfo {

    /**
     * 处方NO
     */
    private String recipeno;

    /**
     * 处方类型
     */
    private String ordertype;

    /**
     * 处方内容
     */
    private String itempcode;

    /**
     * 处方用法名称
     */
    private String itemusage;

    /**
     * 处方用量
     */
    private String itemnum;

    /**
     * 处方频次
     */
    private String frequencycode;

    /**
     * 处方用法代码
     */
    private String usagecode;

    /**
     * 处方集合ID
     */
    private String itemgroup;

    /**
     * 用药天数
     */
    private String usagedays;

    /**
     * 每次单量
     */
    private String oncedose;

    /**
     * daysnum is a String like the other fields, so callers must parse and check it themselves if
     * they need a number.
     */
    private String daysnum;
}
