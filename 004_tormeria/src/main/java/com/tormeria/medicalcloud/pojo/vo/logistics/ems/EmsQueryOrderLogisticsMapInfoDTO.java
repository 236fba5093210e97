/*
 * Holds one point of an EMS mail item's route for map display, adding a city-level position and an
 * operation code to the organisation fields the latest-event record also carries; @Data supplies
 * all accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 物流轨迹地图
 **/
@Data
public class EmsQueryOrderLogisticsMapInfoDTO {


    @ApiModelProperty(value = "邮件所在的地市")
    private String acceptAddress;


    @ApiModelProperty(value = "所在地市纬度")
    private String cityLat;


    @ApiModelProperty(value = "所在地市经度")
    private String cityLng;


    @ApiModelProperty(value = "操作信息")
    private String operation;


    @ApiModelProperty(value = "操作信息编号")
    private String operatorCode;


    @ApiModelProperty(value = "机构编号")
    private String orgCode;


    @ApiModelProperty(value = "所在机构纬度")
    private String orgLat;


    @ApiModelProperty(value = "所在机构经度")
    private String orgLng;


    @ApiModelProperty(value = "所在机构名称")
    private String orgName;


    /**
     * The documented pattern is database-style; parsing it in Java needs a pattern such as
     * yyyy-MM-dd HH:mm:ss, and the class stores the text without any parsing or check.
     */
    @ApiModelProperty(value = "记录创建时间，格式：yyyy-MM-dd hh24:mi:ss")
    private String time;
}
