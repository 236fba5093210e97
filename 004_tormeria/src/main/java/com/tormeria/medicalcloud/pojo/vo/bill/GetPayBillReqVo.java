/*
 * Request parameters for a pay-bill query: a time range parsed from "yyyy-MM-dd HH:mm:ss" text,
 * plus organisation, application and business codes, with Lombok @Data generating accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.bill;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
public class GetPayBillReqVo {

    /**
     * Spring fails to bind a value written in any other layout.
     */
    @ApiModelProperty("创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;

    @ApiModelProperty("更新时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;

    @ApiModelProperty("应用code")
    private String applyCode;

    @ApiModelProperty("appCode")
    private String appCode;

    @ApiModelProperty("医院首字母")
    private String organName;

    @ApiModelProperty("医院id")
    private String organId;

    @ApiModelProperty("业务code")
    private String workServiceCode;
}
