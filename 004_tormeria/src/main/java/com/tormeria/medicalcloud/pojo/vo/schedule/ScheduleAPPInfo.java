/*
 * Builds the app-facing schedule entry for one date by pairing the given date string with range
 * counts that ScheduleRangeAndCount.setCount derives from the supplied schedule records.
 */
package com.tormeria.medicalcloud.pojo.vo.schedule;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * <p>
 * APP返回排班信息类
 * </p>
 *
 * @ClassName ScheduleAPPInfo
 */
@Data
public class ScheduleAPPInfo {
    @ApiModelProperty(value = "当前日期")
    private String scheduleTime;

    private List<ScheduleRangeAndCount> scheduleRangeAndCountList;

    /**
     * The date string is stored unchanged, and all grouping or counting of the records is left to
     * setCount.
     */
    public static ScheduleAPPInfo setInfo(String scheduleTime, List<DocScheduleRecordBO> docScheduleRecordBOS) {
        ScheduleAPPInfo scheduleInfo = new ScheduleAPPInfo();
        scheduleInfo.setScheduleTime(scheduleTime);
        scheduleInfo.setScheduleRangeAndCountList(ScheduleRangeAndCount.setCount(docScheduleRecordBOS));
        return scheduleInfo;
    }
}
