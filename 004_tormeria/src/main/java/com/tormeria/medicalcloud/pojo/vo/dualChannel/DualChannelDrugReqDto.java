/*
 * Request body for a dual-channel drug prescription, bundling the platform code, organisation,
 * diagnosis, prescribed drug items, and doctor and patient ids; Lombok @Data supplies accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.dualChannel;

import com.tormeria.medicalcloud.pojo.dto.DrugRegimenInfoDto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class DualChannelDrugReqDto {
    @ApiModelProperty("appCode【必填】")
    @NotBlank(message = "诊疗平台Code不能为空")
    private String appCode;

    @ApiModelProperty("organId【必填】")
    private String organId;

    /**
     * Several diagnosis codes travel as one semicolon-separated string.
     */
    @ApiModelProperty("诊断编码,多个用分号隔开【中日必填】")
    private String icdCode;

    @ApiModelProperty("诊断描述【非中日】")
    private String diagnostic;

    @ApiModelProperty("药品项明细【必填】")
    private List<DrugRegimenInfoDto> drugRegimenInfoDtoList;

    @ApiModelProperty("处方备注")
    private String remark;

    @ApiModelProperty("医生签名url")
    private String doctorSign;

    @ApiModelProperty("处方类型 【1-西药 2-中成药 3-中药 4-西药和中成药】【必填】")
    private Integer presType;


    @NotBlank(message = "医生doctorId不可为空")
    private String doctorId;

    @ApiModelProperty("患者id")
    @NotBlank(message = "患者patientId不可为空")
    private String patientId;
}
