/*
 * Response row for the doctor's medical-order list, with the same fields as DoctorMainListDataDTO
 * except drugName and drugSpeciesNum, so drug information appears here only as drugDesc.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class DoctorMainListResVO {

    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    @ApiModelProperty(value = "开药时间")
    private Long obtainTime;

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    @ApiModelProperty(value = "患者年龄")
    private String patientAge;

    @ApiModelProperty(value = "患者性别")
    private String patientGender;

    @ApiModelProperty(value = "诊断")
    private String diagnostic;

    @ApiModelProperty(value = "医嘱状态")
    private Integer itemStatus;

    @ApiModelProperty(value = "药品描述")
    private String drugDesc;

    /**
     * Uses the same 1 to 4 type codes as the list DTO.
     */
    @ApiModelProperty(value = "处方类型【1-西药 2-中成药 3-中药 4-西药和中成药】")
    private Integer presType;

    @ApiModelProperty(value = "处方数量 【1-单处方  >1多处方】")
    private Integer presCount;
}
