/*
 * Has the same fields as DoctorMainListReqVO but is a separate type, for the doctor web client's
 * order list.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医生Web端医嘱列表查询入参
 */
@Data
public class DoctorWebMainListReqVO {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "处方医生ID")
    private String doctorId;

    @ApiModelProperty(value = "页码")
    private Integer pageNum;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
