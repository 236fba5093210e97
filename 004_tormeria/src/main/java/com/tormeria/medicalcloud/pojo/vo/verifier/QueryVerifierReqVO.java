/*
 * Request filter that selects verifiers by platform code and hospital ID.
 */
package com.tormeria.medicalcloud.pojo.vo.verifier;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class QueryVerifierReqVO {

    @ApiModelProperty(value = "诊疗平台CODE")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty(value = "医院ID")
    @NotBlank(message = "organId不能为空")
    private String organId;
}
