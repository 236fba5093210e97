/*
 * Request body for adding a medical item, with a department, an order code and an order name, each
 * flagged required only in Swagger metadata.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MedicalItemAddReq {

    @ApiModelProperty(value = "科室编码",required = true)
    private String deptCode;

    @ApiModelProperty(value = "医嘱编码",required = true)
    private String orderCode;

    @ApiModelProperty(value = "医嘱名称",required = true)
    private String orderName;

    
}
