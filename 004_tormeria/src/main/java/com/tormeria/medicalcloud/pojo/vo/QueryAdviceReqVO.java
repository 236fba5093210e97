/*
 * Request for medical orders, narrowed by source type, type, patient ID, registration serial
 * number and prescription number, all strings.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询医嘱-请求
 */
@Data
public class QueryAdviceReqVO {
    @ApiModelProperty(value = "来源类型")
    private String sourceType;

    @ApiModelProperty(value = "类型")
    private String type;

    @ApiModelProperty(value = "患者Id")
    private String patientId;

    @ApiModelProperty(value = "挂号流水号")
    private String clinicNo;

    @ApiModelProperty(value = "处方号")
    private String presNo;
}
