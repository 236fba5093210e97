/*
 * Lists drug and order-item categories, each with a number, a label and a short system code. It
 * converts in two directions: number to label, and system code to number.
 */
package com.tormeria.medicalcloud.common.enums;

import org.apache.commons.lang.StringUtils;

/***
 * 药品类型枚举
 *
 */
public enum DrugTypeEnum {

    WM(1, "西药", "XY"),
    CTM(2, "中成药","ZCY"),
    CM(3, "中药饮片","CY"),
    WCTM(4, "西药和中成药",""),
    /**
     * CHECKOUT and JYJC both use 5, so getDesc(5) returns CHECKOUT's "检验" because CHECKOUT is
     * declared first.
     */
    CHECKOUT(5, "检验",""),
    JYJC (5, "西药和中成药",""),
    INSPECT(6, "检查",""),
    TREATMENT(7, "治疗",""),
    ;

    /**
     * 数值
     */
    private Integer value;

    /**
     * 描述
     */
    private String desc;

    /**
     * 系统数值
     */
    private String  code;


    DrugTypeEnum(Integer value, String desc,String code) {
        this.value = value;
        this.desc = desc;
        this.code = code;
    }

    /***
     * 获取状态数值
     * @return
     */
    public Integer getValue(){
        return this.value;
    }

    /***
     * 获取状态描述
     * @return
     */
    public String getDesc(){
        return desc;
    }

    /***
     * 获取系统编码
     * @return
     */
    public String getCode(){
        return this.code;
    }

    public static String getDesc(Integer value){
        // Null or negative input returns null without scanning.
        if (value==null ||value<0){
            return null;
        }
        for (DrugTypeEnum drugTypeEnum : DrugTypeEnum.values()) {
            if (value.equals(drugTypeEnum.getValue())) {
                return drugTypeEnum.getDesc();
            }
        }
        return null;
    }


    /**
     * Blank codes return null up front, so constants whose code is empty can never match; only XY,
     * ZCY and CY resolve, e.g. "ZCY" gives 2. Matching is case-sensitive.
     */
    public static Integer getValue(String code){
        if (StringUtils.isBlank(code)){
            return null;
        }
        for (DrugTypeEnum drugTypeEnum : DrugTypeEnum.values()) {
            if (code.equals(drugTypeEnum.getCode())) {
                return drugTypeEnum.getValue();
            }
        }
        return null;
    }
}
