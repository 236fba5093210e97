/*
 * Request for creating schedule records for a hospital over a date span, with time ranges and
 * doctors listed separately for western and Chinese medicine.
 */
package com.tormeria.medicalcloud.pojo.vo.schedule;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class InsertScheduleRecordReqVo {

    @ApiModelProperty("医院id")
    @NotBlank(message = "医院id")
    private String hospitalId;

    @ApiModelProperty("医院名称")
    @NotBlank(message = "医院名称")
    private String hospitalName;

    @ApiModelProperty("医院名称")
    @NotBlank(message = "医院名称")
    private String organCode;

    @ApiModelProperty("业务类型")
    private Integer servType;

    @ApiModelProperty("排班开始日期")
    @NotBlank(message = "排班开始日期")
    private String scheduleDate;

    @ApiModelProperty("排班结束日期")
    @NotBlank(message = "排班结束日期")
    private String scheduleDateEnd;

    private List<ScheduleRangeAndTime> scheduleRangeAndTime;


    @ApiModelProperty("西药")
    private List<DoctorInfoForScheduleVo> doctorInfoForScheduleWestVos;

    @ApiModelProperty("中药")
    private List<DoctorInfoForScheduleVo> doctorInfoForScheduleMiddleVos;

    /**
     * Described as 1 for enabled and -1 for not enabled; as a boxed Integer it can also be null.
     */
    @ApiModelProperty("是否开通循环排班 1开通 -1未开通")
    private Integer isCycleSchedule;
}
