/*
 * One row of a patient's order list, combining order fields, a drug summary and pickup details.
 * Lombok's @Data supplies the accessors, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PatientMainListDataDTO {

    /**
     * This is the only field without a Swagger description, so it gets no text in the generated
     * API docs.
     */
    private String itemName;

    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    @ApiModelProperty(value = "医嘱接收科室名称")
    private String recDeptName;

    /**
     * Stored as a Long number, not a date object, so callers must convert it themselves.
     */
    @ApiModelProperty(value = "开药时间")
    private Long obtainTime;

    @ApiModelProperty(value = "开单医生姓名")
    private String presDoctorName;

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

    @ApiModelProperty(value = "处方类型【1-西药 2-中成药 3-中药 4-西药和中成药】")
    private Integer presType;

    @ApiModelProperty(value = "患者处方号")
    private String hisRecipeNo;

    @ApiModelProperty(value = "订单编号")
    private String orderId;

    @ApiModelProperty(value = "取药方式")
    private Integer orderType;

}
