/*
 * Request body naming, by doctor ID, the verifiers to delete.
 */
package com.tormeria.medicalcloud.pojo.vo.verifier;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotEmpty;

@Data
public class DeleteVerifierReqVO {

    @ApiModelProperty(value = "医生ID集合")
    @NotEmpty(message = "医生ID集合不能为空")
    private List<String> doctorIds;
}
