/*
 * Batch save request in which one platform code and hospital ID apply to a list of verifier
 * entries.
 */
package com.tormeria.medicalcloud.pojo.vo.verifier;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

@Data
public class SaveVerifierReqVO {

    @ApiModelProperty(value = "诊疗平台CODE")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty(value = "医院ID")
    @NotBlank(message = "organId不能为空")
    private String organId;

    @ApiModelProperty(value = "药师信息")
    @NotEmpty(message = "药师信息不能为空")
    private List<SaveVerifierData> saveVerifierData;

}
