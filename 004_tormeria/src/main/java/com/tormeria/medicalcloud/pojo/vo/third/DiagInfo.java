/*
 * Pairs a diagnosis result text with its ICD-10 code, both held as plain strings.
 */
package com.tormeria.medicalcloud.pojo.vo.third;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DiagInfo {
    @ApiModelProperty("诊断结果")
    private String diagResult;

    @ApiModelProperty("ICD10 诊断编码")
    private String diagCode;
}
