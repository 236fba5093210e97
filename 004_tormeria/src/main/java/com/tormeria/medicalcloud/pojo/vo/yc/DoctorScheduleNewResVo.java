/*
 * Schedule response for one department, holding two separate lists of date-and-range entries, one
 * of them meant for the patient side.
 */
package com.tormeria.medicalcloud.pojo.vo.yc;

import com.tormeria.medicalcloud.pojo.vo.schedule.ScheduleDateAndRangeVo;

import java.util.List;

import lombok.Data;

@Data
public class DoctorScheduleNewResVo {

    private String deptName;

    private String deptId;

    private List<ScheduleDateAndRangeVo> scheduleDateAndRangeVos;

    private List<ScheduleDateAndRangeVo> scheduleDateAndRangeForPatient;


}
