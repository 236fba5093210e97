/*
 * Request for a doctor's schedule: hospital and doctor ids must be non-blank when validated, while
 * service type and department id are optional and may stay null.
 */
package com.tormeria.medicalcloud.pojo.vo.schedule;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class DoctorScheduleNewReqVo {

    @ApiModelProperty("医院id")
    @NotBlank(message = "医院id不能为空")
    private String hospitalId;

    @ApiModelProperty("医生id")
    @NotBlank(message = "医生id不能为空")
    private String doctorId;

    /**
     * 业务类型
     */
    private Integer servType;

    /**
     * 科室id 用于患者端
     */
    @ApiModelProperty("科室id,用于患者端")
    private String deptId;
}
