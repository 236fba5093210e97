/*
 * Serializable response view of a doctor's medical-insurance identity: insurance code, ID card
 * number, staff number and name, with Swagger descriptions for API docs.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription;

import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;
import lombok.Data;

@Data
public class DoctorYbResVO implements Serializable {
    @ApiModelProperty(value = "医生医保编码")
    private String ybCode;
    @ApiModelProperty(value = "身份证号")
    private String socialNo;
    @ApiModelProperty(value = "医生工号")
    private String doctorCode;
    @ApiModelProperty(value = "医生姓名")
    private String name;
}
