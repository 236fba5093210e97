/*
 * Carries one row of a doctor's web list of medical orders. Lombok's @Data generates its
 * accessors, equals, hashCode and toString, and Swagger shows each label in the API docs.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DoctorWebTakeMainListResVO {
    
    @ApiModelProperty("医嘱编号")
    private String mainId;
    @ApiModelProperty("开单医生")
    private String presDoctorName;
    @ApiModelProperty("科室")
    private String presDeptName;
    @ApiModelProperty("患者姓名")
    private String patientName;
    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;
    @ApiModelProperty("医嘱时间")
    private Long obtainTime;
    @ApiModelProperty("更新时间")
    private Long lastUpdateTime;
    @ApiModelProperty("更新人")
    private String remarkUser;
}
