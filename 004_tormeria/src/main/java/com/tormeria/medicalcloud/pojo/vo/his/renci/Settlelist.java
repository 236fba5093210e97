/*
 * Carries one registration's prepayment and settlement details as plain strings, with the
 * individual prepayment entries held in the nested list.
 */
package com.tormeria.medicalcloud.pojo.vo.his.renci;

import lombok.Data;

import java.util.List;

@Data
public class Settlelist {
    /**
     * 就诊流水号
     */
    private String reg_order;
    /**
     * 病历号
     */
    private String pat_no;
    /**
     * 科室名称
     */
    private String dept_name;
    /**
     * 科室编号
     */
    private String dept_code;
    /**
     * 挂号时间
     */
    private String reg_date;
    /**
     * 医生编号
     */
    private String doc_code;
    /**
     * 医生姓名
     */
    private String doc_name;
    /**
     * 预缴费用总金额
     */
    private String pre_amount;
    /**
     * 预缴时间
     */
    private String pre_time;
    /**
     * 预缴单号
     */
    private String pre_no;
    /**
     * 预缴类型
     */
    private String pre_type;
    /**
     * 类型名称
     */
    private String type_name;
    /**
     * 结算单号
     */
    private String settle_no;
    /**
     * 预缴来源
     */
    private String pre_source;
    /**
     * 预缴列表
     */
    private List<PreList> prelist;
}
