/*
 * Diagnosis submission reply whose only content is a nested NcefyAddDiagnosisRtBodyVO body.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 诊断下达-响应
 */
@Data
public class NcefyDiagnosisResVO {
    @ApiModelProperty(value = "响应体")
    private NcefyAddDiagnosisRtBodyVO body;
}
