/*
 * Paged dual-channel approval list query: organization code, integer status, patient name, and
 * start and end times as text.
 */
package com.tormeria.medicalcloud.pojo.vo.dualChannel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 双通道审批列表查询入参
 */
@Data
public class DualChannelApprovalQueryInfoVo {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "审批状态")
    private Integer status;

    @ApiModelProperty(value = "患者姓名")
    private String name;

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;

    /**
     * Page number and size are boxed Integers and are null when the caller omits them.
     */
    @ApiModelProperty(value = "页码")
    private Integer pageNum;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
