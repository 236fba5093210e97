/*
 * One day's column in the weekly schedule view: a date string plus the list of ScheduleInfo
 * entries for that day. The static factory takes the day and the doctor schedule records. It
 * stores the day unchanged and hands the records to ScheduleInfo.setInfo for conversion. Equality
 * and hashing use both fields.
 */
package com.tormeria.medicalcloud.pojo.vo.schedule;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * @Description 一周返回数据对象
 */
@ApiModel("一周返回数据对象")
public class ScheduleForWeekNewResVo {
    @ApiModelProperty(value = "当前日期")
    private String scheduleTime;

    @ApiModelProperty(value = "日期里面所有对象")
    private List<ScheduleInfo> scheduleInfos;

    /**
     * Builds a new instance on each call, setting scheduleTime to the day string as given, with no
     * parsing. The record list is converted wholly by ScheduleInfo.setInfo, so the shape of the
     * result list, and how null or empty input is handled, come from that method.
     */
    public static ScheduleForWeekNewResVo setResList(String day, List<DocScheduleRecordBO> docScheduleRecordBOS) {
        ScheduleForWeekNewResVo scheduleForWeekNewResVo = new ScheduleForWeekNewResVo();
        scheduleForWeekNewResVo.setScheduleTime(day);
        scheduleForWeekNewResVo.setScheduleInfos(ScheduleInfo.setInfo(docScheduleRecordBOS));
        return scheduleForWeekNewResVo;
    }


    public String getScheduleTime() {
        return this.scheduleTime;
    }

    public List<ScheduleInfo> getScheduleInfos() {
        return this.scheduleInfos;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setScheduleInfos(List<ScheduleInfo> scheduleInfos) {
        this.scheduleInfos = scheduleInfos;
    }

    /**
     * Equal only when the date strings match and the info lists match element by element in order;
     * a null field matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ScheduleForWeekNewResVo)) return false;
        final ScheduleForWeekNewResVo other = (ScheduleForWeekNewResVo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$scheduleTime = this.getScheduleTime();
        final Object other$scheduleTime = other.getScheduleTime();
        if (this$scheduleTime == null ? other$scheduleTime != null : !this$scheduleTime.equals(other$scheduleTime))
            return false;
        final Object this$scheduleInfos = this.getScheduleInfos();
        final Object other$scheduleInfos = other.getScheduleInfos();
        if (this$scheduleInfos == null ? other$scheduleInfos != null : !this$scheduleInfos.equals(other$scheduleInfos))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ScheduleForWeekNewResVo;
    }

    /**
     * Uses the same fold as equals, result * 59 + hash with 43 for null; with both fields null
     * this gives 1 * 59 + 43 = 102, then 102 * 59 + 43 = 6061.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $scheduleTime = this.getScheduleTime();
        result = result * PRIME + ($scheduleTime == null ? 43 : $scheduleTime.hashCode());
        final Object $scheduleInfos = this.getScheduleInfos();
        result = result * PRIME + ($scheduleInfos == null ? 43 : $scheduleInfos.hashCode());
        return result;
    }

    /**
     * Prints the date and the full info list, so its length follows the number of entries for that
     * day.
     */
    public String toString() {
        return "ScheduleForWeekNewResVo(scheduleTime=" + this.getScheduleTime() + ", scheduleInfos=" + this.getScheduleInfos() + ")";
    }
}
