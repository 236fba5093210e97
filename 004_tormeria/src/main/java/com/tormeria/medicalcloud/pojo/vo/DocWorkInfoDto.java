/*
 * Holds one doctor service entry: a service code plus two integer states, authorization and
 * general status, both boxed so either may be null.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医生执业服务信息
 */
@Data
public class DocWorkInfoDto {
    @ApiModelProperty(value = "服务编码")
    private String serviceCode;

    @ApiModelProperty(value = "授权状态")
    private Integer authStatus;

    @ApiModelProperty(value = "状态")
    private Integer status;
}
