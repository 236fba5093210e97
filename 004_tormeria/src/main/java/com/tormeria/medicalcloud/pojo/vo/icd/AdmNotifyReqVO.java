/*
 * Request body for a visit notice: patient ID card, visit ID, name, doctor code and department
 * code. Every field must be non-blank once Bean Validation runs on the object.
 */
package com.tormeria.medicalcloud.pojo.vo.icd;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class AdmNotifyReqVO {

    @ApiModelProperty("idCard")
    @NotBlank(message = "idCard不能为空")
    private String idCard;

    @ApiModelProperty("就诊ID")
    @NotBlank(message = "就诊ID不能为空")
    private String admId;

    @ApiModelProperty("姓名")
    @NotBlank(message = "姓名不能为空")
    private String name;

    @ApiModelProperty("医生CODE")
    @NotBlank(message = "医生CODE不能为空")
    private String doctorCode;

    @ApiModelProperty("科室CODE")
    @NotBlank(message = "科室CODE不能为空")
    private String deptCode;
}
