/*
 * Request body for registering a patient: identifier, name, birth date, sex code and description,
 * and phone, all as plain strings, plus a list of identity documents. Lombok generates getters and
 * setters for every field, including the list, which has no access modifier.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class PatientRegistryReqVo{

    @ApiModelProperty(name = "患者id")
    private String patPatientID;

    @ApiModelProperty(name = "患者姓名")
    private String patName;

    @ApiModelProperty(name = "患者生日")
    private String patDob;

    @ApiModelProperty(name = "患者性别")
    private String patSexCode;

    @ApiModelProperty(name = "患者性别描述")
    private String patSexDesc;

    @ApiModelProperty(name = "患者电话")
    private String patTelephone;

    /**
     * 患者证件列表
     */
    List<PATIdentity> patIdentityList;

}
