/*
 * Turns doctor schedule records into front-end ScheduleInfo entries, one for each top-level
 * record. Each entry copies matching properties from its record and takes its range counts from
 * that record's own nested record list, so the input is read as a two-level tree.
 */
package com.tormeria.medicalcloud.pojo.vo.schedule;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * <p>
 * 前端返回排班信息类
 * </p>
 *
 *
 */
@Data
public class ScheduleInfo {

    @ApiModelProperty(value = "医生id")
    private String doctorId;

    @ApiModelProperty(value = "医生名称")
    private String doctorName;

    @ApiModelProperty(value = "部门id")
    private String deptId;

    @ApiModelProperty(value = "部门名称")
    private String deptName;

    @ApiModelProperty(value = "医生头像")
    private String doctorPortrait;

    @ApiModelProperty(value = "医生职称")
    private String doctorProfession;

    private List<ScheduleRangeAndCount> scheduleRangeAndCountList;

    @ApiModelProperty(value = "某医生某科室某时段创建的最早时间")
    private Date createEarliestTime;

    /**
     * Output keeps input order, an empty list gives an empty result, and a null list throws
     * NullPointerException in the loop.
     */
    public static List<ScheduleInfo> setInfo(List<DocScheduleRecordBO> docScheduleRecordBOS) {
        List<ScheduleInfo> infos = new ArrayList<>();
        for (DocScheduleRecordBO docScheduleRecordBO:docScheduleRecordBOS) {
            ScheduleInfo scheduleInfo = new ScheduleInfo();
            // BeanUtils fills only fields with a same-named, type-compatible property on the
            // record, and the next line then sets the range list.
            BeanUtils.copyProperties(docScheduleRecordBO,scheduleInfo);
            // Counts come from the child records, not from the parent record itself.
            scheduleInfo.setScheduleRangeAndCountList(ScheduleRangeAndCount.setCount(docScheduleRecordBO.getDocScheduleRecordBOS()));
            infos.add(scheduleInfo);
        }
        return infos;
    }
}
