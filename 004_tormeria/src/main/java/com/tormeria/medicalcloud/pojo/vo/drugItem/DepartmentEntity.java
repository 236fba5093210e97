package com.tormeria.medicalcloud.pojo.vo.drugItem;

import lombok.Data;

/**
 * 科室表实体
 *
 */
@Data
public class DepartmentEntity {

    /**
     * 有效状态
     */
    public static final String EFFECTIVE_STATUS = "1,2";


    /** 科室名称*/
    private String deptName;

    /**
     * 科室英文名称
     */
    private String EnglishName;

    /**
     * 科室编号
     */
    private String deptCode;

    /**
     * 所属机构
     */
    private String organId;

    /**
     * 当前状态
     */
    private Integer status;

    /**
     * 医生人数
     */
    private Integer doctorCount;

    /**
     * 标准一级科室字典ID
     */
    private Integer stdFirstDeptId;

    /**
     * 标准二级科室字典ID
     */
    private Integer stdSecondDeptId;

    /**
     * 是否常用科室
     */
    private Integer isPopular;

    /**
     * 科室介绍
     */
    private String description;

    /**
     * 标识1：在院，2:门诊
     */
    private Integer isInhos;

    /**
     * 标识：内科 外科 保健科等
     */
    private String label;

    /**
     * 序号
     */
    private Long seq;

}
