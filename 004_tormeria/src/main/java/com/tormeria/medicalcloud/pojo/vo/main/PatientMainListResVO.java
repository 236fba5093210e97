/*
 * Carries one row of a patient's order list in an API response; Lombok's @Data generates
 * accessors, equals, hashCode and toString, and the Swagger annotations document each field.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PatientMainListResVO {

    @ApiModelProperty(value = "医嘱ID")
    private String mainId;
    @ApiModelProperty(value = "医嘱接收科室名称")
    private String recDeptName;
    @ApiModelProperty(value = "开药时间")
    private Long obtainTime;
    @ApiModelProperty(value = "开单医生姓名")
    private String presDoctorName;
    @ApiModelProperty(value = "诊断")
    private String diagnostic;
    @ApiModelProperty(value = "医嘱状态")
    private Integer itemStatus;
    @ApiModelProperty(value = "药品描述")
    private String drugDesc;
    @ApiModelProperty(value = "处方类型【1-西药 2-中成药 3-中药 4-西药和中成药】")
    private Integer presType;

}
