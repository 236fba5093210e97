/*
 * Plain data holder for one row of a doctor web main list, with each field described for the
 * Swagger API docs by its annotation.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DoctorWebMainListResVO {

    @ApiModelProperty("物流编号")
    private String id;

    @ApiModelProperty("开单医生")
    private String presDoctorName;

    @ApiModelProperty("科室")
    private String presDeptName;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("物流订单编号")
    private String orderSeq;

    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;

    @ApiModelProperty("医嘱时间")
    private Long obtainTime;

    @ApiModelProperty("更新时间")
    private Long lastUpdateTime;

    @ApiModelProperty("更新人")
    private String remarkUser;

}
