/*
 * Holds one visit identifier; Lombok @Data generates getters and setters.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class OutpatientQueryPresVO {
    @ApiModelProperty(value = "就诊id")
    private String admissionId;
}
