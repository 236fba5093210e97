/*
 * Lombok data holder for the front end that pairs a schedule date and its timestamp form, both
 * kept as strings, with that date's range-and-count entries.
 */
package com.tormeria.medicalcloud.pojo.vo.schedule;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * <p>
 *  前端排班带日期的实体类
 * </p>
 *
 */
@Data
public class ScheduleDateAndRangeVo {


    @ApiModelProperty(value = "排班日期")
    private String scheduleDate;

    @ApiModelProperty(value = "排班日期-时间戳")
    private String scheduleDateTemp;

    @ApiModelProperty(value = "排班信息")
    private List<ScheduleRangeAndCountNewVo> scheduleRangeAndCountList;
}
