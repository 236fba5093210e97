/*
 * One diagnosis as an ICD code and its display name, both plain strings.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 诊断信息
 */
@Data
public class GetDiagnosticVo {
    @ApiModelProperty(value = "诊断ICD编码")
    private String icdCode;

    @ApiModelProperty(value = "诊断名称")
    private String icdName;
}
