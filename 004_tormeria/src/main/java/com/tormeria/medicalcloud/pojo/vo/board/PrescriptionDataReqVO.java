/*
 * Dashboard query for one organization, given by code or ID, over a start and end time sent as
 * text.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 数据看板查询入参
 */
@Data
public class PrescriptionDataReqVO {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "机构ID")
    private String organId;

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;
}
