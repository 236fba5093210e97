/*
 * Response grouping one department's schedule: its name and code plus two lists of date-and-range
 * entries, one general and one kept separately for the patient side.
 */
package com.tormeria.medicalcloud.pojo.vo.schedule;

import lombok.Data;

import java.util.List;

@Data
public class DoctorScheduleNewResVo {

    /**
     * 部门名称
     */
    private String deptName;

    /**
     * 部门编码
     */
    private String deptId;

    /**
     * 具体的排班日期范围
     */
    private List<ScheduleDateAndRangeVo> scheduleDateAndRangeVos;

    /**
     * 具体的排班日期范围，用于患者端
     */
    private List<ScheduleDateAndRangeVo> scheduleDateAndRangeForPatient;
}
