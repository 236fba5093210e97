/*
 * Request holding only the visit card number, which must be non-blank when the object is
 * validated.
 */
package com.tormeria.medicalcloud.pojo.vo.icd;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class ICDSearchEchoReqVO {

    @ApiModelProperty("就诊卡号")
    @NotBlank(message = "就诊卡不能为空")
    private String patientNo;
}
