/*
 * Patient visit details returned to callers, with the person, contact, age, hospital and
 * credential number together in one object. Lombok @Data generates getters, setters, equals,
 * hashCode and toString, and @ApiModel publishes the class to Swagger.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 就诊信息
 */
@ApiModel
@Data
public class PatientInfoMainRespVO {

    @ApiModelProperty(value = "姓名")
    private String patientName;

    /**
     * Gender is a Short code, while age is a String, so callers should not treat age as numeric.
     */
    @ApiModelProperty(value = "性别")
    private Short patientGender;

    @ApiModelProperty(value = "联系电话")
    private String patientPhone;

    @ApiModelProperty(value = "年龄")
    private String patientAge;

    @ApiModelProperty(value = "医院ID")
    private String organId;

    @ApiModelProperty(value = "医院名称")
    private String organName;

    @ApiModelProperty(value = "证件号")
    private String patientCredNo;
}
