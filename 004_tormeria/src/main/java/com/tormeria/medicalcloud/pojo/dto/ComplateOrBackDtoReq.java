/*
 * Request body for completing or returning a prescription's dispensing; Lombok @Data generates its
 * accessors.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
@ApiModel
public class ComplateOrBackDtoReq {

    @NotNull(message = "处方id不能为空")
    @ApiModelProperty("处方id")
    private String mainId;

    @NotNull(message = "操作者不能为空")
    @ApiModelProperty("操作者")
    private String oprationUser;

    @ApiModelProperty("备注")
    private String content;

    @NotNull(message = "操作参数不能为空")
    @ApiModelProperty("动作  1：完成调配  -1：退回调配")
    private Integer operation;


}
