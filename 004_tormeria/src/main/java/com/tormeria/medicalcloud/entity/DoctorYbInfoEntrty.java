package com.tormeria.medicalcloud.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医生医保信息
 */
@Data
public class DoctorYbInfoEntrty {

    /**
     * 医生医保编码
     */
    @ApiModelProperty("医生医保编码")
    private String doctorYbCode;

    /**
     * 医生医保姓名
     */
    @ApiModelProperty("医生医保姓名")
    private String doctorYbName;
}
