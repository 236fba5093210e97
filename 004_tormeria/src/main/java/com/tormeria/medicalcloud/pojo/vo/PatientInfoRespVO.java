/*
 * Basic patient details: name, gender as an Integer code, birth date as text, ID number and
 * contact phone.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 患者信息
 */
@Data
public class PatientInfoRespVO {
    @ApiModelProperty(value = "姓名")
    private String name;

    @ApiModelProperty(value = "性别")
    private Integer gender;

    @ApiModelProperty(value = "出生日期")
    private String birthdate;

    @ApiModelProperty(value = "证件号")
    private String credNo;

    @ApiModelProperty(value = "联系电话")
    private String contactMobile;
}
