/*
 * Holds one row of a doctor's medical-order list: patient details, diagnosis, order status and
 * drug summary, with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class DoctorMainListDataDTO {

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

    @ApiModelProperty(value = "药品名称")
    private String drugName;

    @ApiModelProperty(value = "药品种类数量")
    private Integer drugSpeciesNum;

    @ApiModelProperty(value = "药品描述")
    private String drugDesc;

    /**
     * Label codes: 1 Western, 2 proprietary Chinese, 3 Chinese herbal, 4 Western plus proprietary
     * Chinese.
     */
    @ApiModelProperty(value = "处方类型【1-西药 2-中成药 3-中药 4-西药和中成药】")
    private Integer presType;

    /**
     * Per the label, 1 means a single prescription and any value above 1 means several.
     */
    @ApiModelProperty(value = "处方数量 【1-单处方  >1多处方】")
    private Integer presCount;
}
