/*
 * Request body for suspending or resuming clinic schedules. It holds the target schedule as a
 * single id and as a combined id string, the status to apply, the affected date as text, and the
 * cycle-schedule flag. Plain getters and setters carry the values. Equality, hashing and the text
 * form are all built from the same five fields, read through the getters.
 */
package com.tormeria.medicalcloud.pojo.vo.schedule;

import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 请求更新停诊复诊
 */
public class RequestUpdateScheduleStatusVo {

    //排班id
    @ApiModelProperty(value ="排班id")
    private Long id;

    //排班id 集合字符串
    @ApiModelProperty(value =" 排班id 集合字符串")
    private String idString;

    //停诊复诊 正常—— 1  停诊—— -1
    @ApiModelProperty(value ="停诊复诊：正常—— 1  停诊—— -1")
    private Integer scheduleStatus;

    //需要停诊的日期 yyyy-MM-dd
    @ApiModelProperty(value = "需要停诊的日期 yyyy-MM-dd")
    private String scheduleTime;

    //是否开启循环排班 1开启 -1关闭
    @ApiModelProperty(value ="是否开启循环排班 1开启 -1关闭")
    private Integer isCycleSchedule;

    public Long getId() {
        return this.id;
    }

    public String getIdString() {
        return this.idString;
    }

    public Integer getScheduleStatus() {
        return this.scheduleStatus;
    }

    public String getScheduleTime() {
        return this.scheduleTime;
    }

    public Integer getIsCycleSchedule() {
        return this.isCycleSchedule;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setScheduleStatus(Integer scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setIsCycleSchedule(Integer isCycleSchedule) {
        this.isCycleSchedule = isCycleSchedule;
    }

    /**
     * Two requests are equal only when all five fields match pairwise, where a null field matches
     * only another null. A non-null field is compared with its own equals, so 1 and 1 as Integer
     * match, but "1,2" and "1, 2" as idString do not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RequestUpdateScheduleStatusVo)) return false;
        final RequestUpdateScheduleStatusVo other = (RequestUpdateScheduleStatusVo) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality, so a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$idString = this.getIdString();
        final Object other$idString = other.getIdString();
        if (this$idString == null ? other$idString != null : !this$idString.equals(other$idString)) return false;
        final Object this$scheduleStatus = this.getScheduleStatus();
        final Object other$scheduleStatus = other.getScheduleStatus();
        if (this$scheduleStatus == null ? other$scheduleStatus != null : !this$scheduleStatus.equals(other$scheduleStatus))
            return false;
        final Object this$scheduleTime = this.getScheduleTime();
        final Object other$scheduleTime = other.getScheduleTime();
        if (this$scheduleTime == null ? other$scheduleTime != null : !this$scheduleTime.equals(other$scheduleTime))
            return false;
        final Object this$isCycleSchedule = this.getIsCycleSchedule();
        final Object other$isCycleSchedule = other.getIsCycleSchedule();
        if (this$isCycleSchedule == null ? other$isCycleSchedule != null : !this$isCycleSchedule.equals(other$isCycleSchedule))
            return false;
        return true;
    }

    /**
     * Accepts any instance of this class or a subclass; a subclass that adds fields to its equals
     * should override this to keep equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RequestUpdateScheduleStatusVo;
    }

    /**
     * Folds the fields in declaration order as result = result * 59 + fieldHash, using 43 for a
     * null field, so objects that are equal hash the same. With every field null the steps give
     * 102, 6061, 357642, 21100921 and then 1244954382.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $idString = this.getIdString();
        result = result * PRIME + ($idString == null ? 43 : $idString.hashCode());
        final Object $scheduleStatus = this.getScheduleStatus();
        result = result * PRIME + ($scheduleStatus == null ? 43 : $scheduleStatus.hashCode());
        final Object $scheduleTime = this.getScheduleTime();
        result = result * PRIME + ($scheduleTime == null ? 43 : $scheduleTime.hashCode());
        final Object $isCycleSchedule = this.getIsCycleSchedule();
        result = result * PRIME + ($isCycleSchedule == null ? 43 : $isCycleSchedule.hashCode());
        return result;
    }

    /**
     * Lists every field in declaration order, and a null field prints as the word null; no field
     * is hidden, so the whole request shows up wherever this is logged.
     */
    public String toString() {
        return "RequestUpdateScheduleStatusVo(id=" + this.getId() + ", idString=" + this.getIdString() + ", scheduleStatus=" + this.getScheduleStatus() + ", scheduleTime=" + this.getScheduleTime() + ", isCycleSchedule=" + this.getIsCycleSchedule() + ")";
    }
}
