/*
 * Query parameters for listing one week of schedules. They cover hospital, week number, date
 * bounds, a single date, doctor name, service type, department, doctor and paging. Every value is
 * a boxed type or a string, so any field the client leaves out stays null. No date format is
 * checked here. The class does not override equals, hashCode or toString, so instances compare by
 * identity.
 */
package com.tormeria.medicalcloud.pojo.vo.schedule;

import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 一周排班查询请求参数
 */
public class ScheduleForWeekNewReqVo {

    /**
     * Unlike most fields this one has no ApiModelProperty, so the API description carries no text
     * for it.
     */
    private Long hospitalId;
    //第几周
    private Integer week;
    //开始时间
    @ApiModelProperty(value = "开始时间")
    private String startTime;
    //排期日期
    @ApiModelProperty(value = "排期日期")
    private String scheduleTime;
    //结束时间
    @ApiModelProperty(value = "结束时间")
    private String endTime;
    //医生名字
    @ApiModelProperty(value = "用于管理端搜索医生排班")
    private String doctorName;
    //业务类型
    @ApiModelProperty(value = "业务类型")
    private Integer servType;
    /**
     * Paging values have no default here; an omitted page number or size arrives as null rather
     * than zero.
     */
    private Integer pageNum;
    private Integer pageSize;
    //科室ID
    @ApiModelProperty(value = "科室ID")
    private String deptId;
    //医生ID
    @ApiModelProperty(value = "医生ID")
    private String doctorId;

    public Long getHospitalId() {
        return this.hospitalId;
    }

    public Integer getWeek() {
        return this.week;
    }

    /**
     * Dates are kept as raw strings; ordering and format checks between startTime, scheduleTime
     * and endTime are not enforced by this class.
     */
    public String getStartTime() {
        return this.startTime;
    }

    public String getScheduleTime() {
        return this.scheduleTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getDoctorName() {
        return this.doctorName;
    }

    public Integer getServType() {
        return this.servType;
    }

    public Integer getPageNum() {
        return this.pageNum;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public String getDoctorId() {
        return this.doctorId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setServType(Integer servType) {
        this.servType = servType;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
