/*
 * Holds the latest tracking event of an EMS mail item as plain strings; Lombok's @Data generates
 * the accessors, equals, hashCode and toString, and the Swagger annotations document each field.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 邮件最新轨迹信息
 **/
@Data
public class EmsQueryOrderLogisticsLastMailInfoDTO {

    @ApiModelProperty(value = "邮件累计用时 hour:小时 day：天")
    private String dateDiff;

    @ApiModelProperty(value = "邮件累计用时中文")
    private String dateDiffStr;

    @ApiModelProperty(value = "操作信息")
    private String operation;

    @ApiModelProperty(value = "机构编号")
    private String orgCode;

    /**
     * Latitude and longitude are kept as strings, so callers must parse them before any numeric or
     * map use; null or empty values pass through unchecked.
     */
    @ApiModelProperty(value = "所在机构纬度")
    private String orgLat;

    @ApiModelProperty(value = "所在机构经度")
    private String orgLng;

    @ApiModelProperty(value = "所在机构名称")
    private String orgName;

    @ApiModelProperty(value = "记录创建时间，格式：yyyy-MM-dd hh24:mi:ss")
    private String time;
}
