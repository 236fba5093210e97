/*
 * Trend chart response: the queried time range, series names, x-axis time labels and the series
 * themselves as PrescriptionDataEChartResCommonVO.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 数据看板-趋势图响应
 */
@Data
public class PrescriptionDataEChartResVO {
    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;

    @ApiModelProperty(value = "序列名称")
    private List<String> typeName;

    /**
     * Lombok generates getXAxis and setXAxis for this field, so its JSON name follows the
     * serializer's bean-naming rules.
     */
    @ApiModelProperty(value = "横轴时间")
    private List<String> xAxis;

    @ApiModelProperty(value = "数据序列")
    private List<PrescriptionDataEChartResCommonVO> series;
}
