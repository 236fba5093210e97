/*
 * Filter for exporting logistics rows: organisation code, time type with start and end strings,
 * status, search keyword, and the ids of rows picked by hand.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 物流导出入参
 */
@Data
public class LogisticExportReqVo {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    /**
     * Both timeType and status are boxed Integers, so either may be null, and the time bounds are
     * unparsed strings.
     */
    @ApiModelProperty(value = "时间类型")
    private Integer timeType;

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;

    @ApiModelProperty(value = "状态")
    private Integer status;

    @ApiModelProperty(value = "搜索关键字")
    private String search;

    @ApiModelProperty(value = "勾选的物流ID")
    private List<Long> listId;
}
