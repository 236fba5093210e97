/*
 * Stand-in for the maker's doctor base-data API library (com.doctor.basedata), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctor.basedata.api.vo;

import lombok.Data;

/**
 * A department of the base data, with its standard first and second level names.
 */
@Data
public class DepartmentDetailVo {
    private String deptCode;
    private String deptName;
    private String stdFirstDeptName;
    private String stdSecondDeptName;
}
