/*
 * Query parameters for finding a patient. The four caller-context fields are marked @NotBlank, so
 * Bean Validation rejects null, empty or whitespace-only values when the object is validated.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 查询患者信息请求参数
 */
@Data
public class PatientSearchReqVo {

    @ApiModelProperty("APP编号")
    @NotBlank(message = "APPCode不能为空")
    private String appCode;

    @ApiModelProperty("医院id")
    @NotBlank(message = "医院id不能为空")
    private String organId;

    @ApiModelProperty("账户id")
    @NotBlank(message = "账户id不能为空")
    private String accountId;

    @ApiModelProperty("用户id")
    @NotBlank(message = "用户id不能为空")
    private String userId;

    /**
     * No constraint applies here or on the phone field, so both lookup keys may be missing.
     */
    @ApiModelProperty("患者身份证号")
    private String patientCredNo;

    @ApiModelProperty("患者电话")
    private String patTelephone;
}
