/*
 * Carries the fields of a request to revoke a medical order: the visit, order and prescription
 * identifiers plus when, why and by which doctor it was revoked. Lombok generates its accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class CancelAdviceReqVO {

    @ApiModelProperty(value = "方法名")
    private String method;

    @ApiModelProperty(value = "挂号流水号")
    private String clinicNo;
    @ApiModelProperty(value = "医嘱类型")
    private String type;
    @ApiModelProperty(value = "医嘱编码")
    private String itemCode;
    @ApiModelProperty(value = "处方号")
    private String presNo;
    /**
     * Held as free text, so no time format is enforced here.
     */
    @ApiModelProperty(value = "撤销时间")
    private String cancelTime;
    @ApiModelProperty(value = "撤销原因")
    private String cancelReason;
    @ApiModelProperty(value = "撤销医生姓名")
    private String cancelDoctorName;
    @ApiModelProperty(value = "撤销医生Code")
    private String cancelDoctorCode;
    @ApiModelProperty(value = "撤销医生身份证号")
    private String cancelDoctorIDcard;
}
