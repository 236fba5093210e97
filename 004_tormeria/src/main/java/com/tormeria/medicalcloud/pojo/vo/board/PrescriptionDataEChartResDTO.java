/*
 * A single time bucket and its value, as a time label string and a Double.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 数据看板-按时间统计的值
 */
@Data
public class PrescriptionDataEChartResDTO {
    @ApiModelProperty(value = "统计时间")
    private String time;

    @ApiModelProperty(value = "统计值")
    private Double value;
}
