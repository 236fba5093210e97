/*
 * Filter and paging parameters for a logistics list: organization code, order status, time range,
 * keyword, type, page index and page size.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 物流列表查询入参
 */
@Data
public class LogisticsResVO {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "订单状态")
    private Integer orderStatus;

    /**
     * Times are plain strings; their format is set by whoever fills them, not by this class.
     */
    @ApiModelProperty(value = "开始时间")
    private String beginTime;

    @ApiModelProperty(value = "结束时间")
    private String finishTime;

    @ApiModelProperty(value = "搜索关键字")
    private String search;

    @ApiModelProperty(value = "类型")
    private Integer type;

    @ApiModelProperty(value = "页码")
    private Integer pageIndex;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
