package com.tormeria.medicalcloud.pojo.vo.schedule;

/**
 * 排班时段及数量
 */
public class ScheduleRangeAndCountNewVo {
}
