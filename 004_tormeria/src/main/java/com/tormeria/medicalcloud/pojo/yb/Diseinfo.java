/*
 * Holds one diagnosis record as fourteen String fields, from codes and names to department,
 * doctor, time and traditional Chinese medicine details; Lombok generates accessors, equals,
 * hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.yb;

import lombok.Data;

/**
 * Flags, sort numbers and times are all plain text, so callers must parse and validate them.
 */
@Data
public class Diseinfo {

    /**
     * 疾病诊断类型
     */
    private String diagType;

    /**
     * 主诊断标志
     */
    private String maindiagFlag;

    /**
     * 诊断排序号
     */
    private String diagSrtNo;

    /**
     * 疾病编码
     */
    private String diagCode;

    /**
     * 疾病名称
     */
    private String diagName;

    /**
     * 诊断科室
     */
    private String diagDept;

    /**
     * 科室编码
     */
    private String diagDeptCode;

    /**
     * 诊断医生编码
     */
    private String diagDrNo;

    /**
     * 诊断医生姓名
     */
    private String diagDrName;

    /**
     * 诊断时间
     */
    private String diagTime;

    /**
     * 中医疾病编码
     */
    private String tcmDiseCode;

    /**
     * 中医疾病名称
     */
    private String tcmDiseName;

    /**
     * 中医症候编码
     */
    private String tcmsympCode;

    /**
     * 中医症候名称
     */
    private String tcmsymp;


}
