/*
 * Request that confirms a list of medical orders under one registration serial.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;

@Data
public class ConfirmMedicalReqVO {

    @ApiModelProperty(value = "挂号流水")
    @NotBlank(message = "挂号流水不能为空")
    private String hisRegNo;

    /**
     * A null or empty list fails validation, but blank IDs inside the list are not checked.
     */
    @ApiModelProperty(value = "医嘱ID集合")
    @NotEmpty(message = "医嘱ID集合不能为空")
    private List<String> mainIds;
}
