package com.tormeria.medicalcloud.pojo.vo.schedule;

/**
 * 排班医生信息
 */
public class DoctorInfoForScheduleVo {
}
