/*
 * Dashboard trend chart query: organization code or ID, start and end times as text, and a bucket
 * size.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 数据看板-趋势图查询入参
 */
@Data
public class PrescriptionDataEChartReqVO {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "机构ID")
    private String organId;

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;

    /**
     * Boxed Integer, so it is null when the caller leaves it out.
     */
    @ApiModelProperty(value = "统计粒度 1日 2周 3月")
    private Integer granularityType;
}
