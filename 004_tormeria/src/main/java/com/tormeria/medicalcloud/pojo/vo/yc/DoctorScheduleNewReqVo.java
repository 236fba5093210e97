/*
 * Request for a doctor's schedule; hospital and doctor ids must be non-blank under bean
 * validation, while service type and department id may be omitted.
 */
package com.tormeria.medicalcloud.pojo.vo.yc;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class DoctorScheduleNewReqVo {

    @ApiModelProperty(value = "医院id")
    @NotBlank(message = "医院id不能为空")
    private String hospitalId;

    @ApiModelProperty(value = "医生id")
    @NotBlank(message = "医生id不能为空")
    private String doctorId;

    private Integer servType;

    @ApiModelProperty(value = "科室id,用于患者端")
    private String deptId;
}
