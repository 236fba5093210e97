/*
 * Request body naming one visit and one hospital platform code; bean validation rejects either
 * value when null, empty or only whitespace.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @desc 获取检验检查相关的id
 */
@Data
public class GetMainIdsReq {

    @ApiModelProperty(value = "就诊id")
    @NotBlank(message = "就诊id不为空")
    private String admissionId;

    @ApiModelProperty(value = "医院平台code")
    @NotBlank(message = "医院平台code不为空")
    private String appCode;
}
