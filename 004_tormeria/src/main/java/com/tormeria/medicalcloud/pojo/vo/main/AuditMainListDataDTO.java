/*
 * Carries one row of a medical-order audit list as a plain data object; Lombok generates
 * accessors, equals, hashCode and toString from every field, and the Swagger annotations describe
 * each field in the API docs.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 医嘱列表信息
 */
@Data
@ToString
@EqualsAndHashCode
public class AuditMainListDataDTO {

    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    /**
     * Held as a Long, while lastUpdateTime is a String, so the two times need different handling
     * when compared or formatted.
     */
    @ApiModelProperty(value = "开药时间")
    private Long obtainTime;

    @ApiModelProperty(value = "开单医生姓名")
    private String presDoctorName;

    @ApiModelProperty(value = "开单医生科室")
    private String presDeptName;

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
     * A value of 4 marks an order that mixes Western drugs and Chinese patent drugs.
     */
    @ApiModelProperty(value = "处方类型【1-西药 2-中成药 3-中药 4-西药和中成药】")
    private Integer presType;

    /**
     * A value of 1 marks a single prescription, and any value above 1 marks several.
     */
    @ApiModelProperty(value = "处方数量 【1-单处方  >1-多处方】")
    private Integer presCount;

    @ApiModelProperty(value = "最后更新人")
    private String lastUpdateUser;

    @ApiModelProperty(value = "最后更新时间")
    private String lastUpdateTime;

}
