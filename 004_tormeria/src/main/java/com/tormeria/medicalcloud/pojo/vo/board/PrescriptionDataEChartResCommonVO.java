/*
 * One named series in a trend chart, with a list of Double values, one per time point.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 数据看板-趋势图单条数据序列
 */
@Data
public class PrescriptionDataEChartResCommonVO {
    @ApiModelProperty(value = "序列名称")
    private String name;

    @ApiModelProperty(value = "各时间点的值")
    private List<Double> data;
}
