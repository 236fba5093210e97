/*
 * Prescription diagnosis reply holding a list of DiagnosisResVO entries.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 处方诊断查询-响应
 */
@Data
public class RecipeDiagnoseResultResVO {
    @ApiModelProperty(value = "诊断列表")
    private List<DiagnosisResVO> list;
}
