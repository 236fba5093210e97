/*
 * Request body for adding one pharmacist verifier under a platform code and hospital, tied to a
 * doctor ID, with name, phone and drug type.
 */
package com.tormeria.medicalcloud.pojo.vo.verifier;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class AddVerifierReqVO {

    @ApiModelProperty(value = "诊疗平台CODE")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty(value = "医院ID")
    @NotBlank(message = "organId不能为空")
    private String organId;

    @ApiModelProperty(value = "医生ID")
    @NotBlank(message = "医生ID不能为空")
    private String doctorId;

    @ApiModelProperty(value = "药师姓名")
    @NotBlank(message = "药师姓名不能为空")
    private String verifier;

    @ApiModelProperty(value = "药师电话")
    @NotBlank(message = "药师不能为空")
    private String phone;

    @ApiModelProperty(value = "药师类型 2:西药/中成药 3:中草药")
    @NotNull(message = "药师类型不能为空")
    private Integer drugType;
}
