/*
 * Admin-side paged order list query: organization code, keyword, order status, prescription type,
 * time range as text, page number and size.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 管理端医嘱列表查询入参
 */
@Data
public class ManageMainListReqVO {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "关键字")
    private String keyword;

    /**
     * Status and prescription type are boxed Integers, so null stays distinct from a real zero.
     */
    @ApiModelProperty(value = "医嘱状态")
    private Integer itemStatus;

    @ApiModelProperty(value = "处方类型")
    private Integer presType;

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;

    @ApiModelProperty(value = "页码")
    private Integer pageNum;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
