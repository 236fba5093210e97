/*
 * Identifies one patient for lookup by organization code, channel code, hospital ID and patient
 * ID, all strings.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 患者信息查询入参
 */
@Data
public class PatientInfoReqVO {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    @ApiModelProperty(value = "医院ID")
    private String hospitalId;

    @ApiModelProperty(value = "患者ID")
    private String patientId;
}
