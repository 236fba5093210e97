package com.tormeria.medicalcloud.pojo.vo.schedule;

/**
 * 排班时段
 */
public class ScheduleRangeAndTime {
}
