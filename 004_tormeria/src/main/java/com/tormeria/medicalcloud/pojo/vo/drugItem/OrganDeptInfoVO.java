/*
 * Pairs a first-level standard department's id, name and English name with a list of
 * DepartmentEntity records.
 */
package com.tormeria.medicalcloud.pojo.vo.drugItem;

import lombok.Data;

import java.util.List;

@Data
public class OrganDeptInfoVO {

    //一级科室id
    private String firstStandDeptId;

    //一级科室名称
    private String firstStandDeptName;

    private String englishName;

    private List<DepartmentEntity> departmentEntities;

}
