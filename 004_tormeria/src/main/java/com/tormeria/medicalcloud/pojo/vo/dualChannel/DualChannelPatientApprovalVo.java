/*
 * Request body for a patient's dual-channel application: patient and card details, doctor or team,
 * insurance type and territory, chosen institution and pharmacy, uploaded images and signature,
 * hospital code and user id. Lombok @Data generates accessors, equals, hashCode and toString, and
 * Bean Validation @NotBlank marks the required text fields.
 */
package com.tormeria.medicalcloud.pojo.vo.dualChannel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class DualChannelPatientApprovalVo {

    @ApiModelProperty(value = "患者id【必填】")
    @NotBlank(message = "患者id不能为空")
    private String patientId;
    @ApiModelProperty(value = "患者姓名【必填】")
    @NotBlank(message = "患者姓名不能为空")
    private String patientName;

    @ApiModelProperty(value = "患者就诊卡号【必填】")
    @NotBlank(message = "患者就诊卡号不能为空")
    private String patientCardNo;

    /**
     * Optional, like personnelType, hospFlag, otherInfo and userId, which carry no constraint and
     * may be null.
     */
    @ApiModelProperty(value = "就诊卡类型")
    private String patientCardNoType;

    @ApiModelProperty(value = "医生/团队ID")
    @NotBlank(message = "医生/团队ID不能为空")
    private String doctorId;

    @ApiModelProperty(value = "医生名称")
    @NotBlank(message = "医生名称不能为空")
    private String doctorName;
    /**
     * Integer codes such as this one (1 or 2) and hospFlag (0 or 1) are not range-checked, so any
     * number or null passes validation.
     */
    @ApiModelProperty(value = "1为职工医保 2为城乡居民医保")
    private Integer personnelType;

    @ApiModelProperty(value = "参保属地")
    @NotBlank(message = "参保属地不能为空")
    private String insuredTerritory;

    @ApiModelProperty(value = "工作单位")
    @NotBlank(message = "工作单位不能为空")
    private String workPlace;

    @ApiModelProperty(value = "双通道医疗机构")
    @NotBlank(message = "双通道医疗机构不能为空")
    private String medicalInstitution;

    @ApiModelProperty(value = "双通道零售药店")
    @NotBlank(message = "双通道零售药店不能为空")
    private String retailPharmacies;

    @ApiModelProperty(value = "0为不住院1为住院")
    private Integer hospFlag;

    @ApiModelProperty(value = "证件照片")
    @NotBlank(message = "证件照片不能为空")
    private String idPhoto;

    @ApiModelProperty(value = "身份证照片正面")
    @NotBlank(message = "身份证照片正面不能为空")
    private String identityPhotoFront;

    @ApiModelProperty(value = "身份证照片反面")
    @NotBlank(message = "身份证照片反面不能为空")
    private String identityPhotoOpposite;

    @ApiModelProperty(value = "社保卡照片")
    @NotBlank(message = "社保卡照片不能为空")
    private String socialSecurityCardPhoto;

    /**
     * No constraint, so the list may be null or empty.
     */
    @ApiModelProperty(value = "其他材料")
    private List<String> otherInfo;

    @ApiModelProperty(value = "患者签名")
    @NotBlank(message = "患者签名不能为空")
    private String patientSign;

    @ApiModelProperty(value = "医院code")
    @NotBlank(message = "医院code不能为空")
    private String appCode;

    @ApiModelProperty(value = "userId")
    private String userId;

}
