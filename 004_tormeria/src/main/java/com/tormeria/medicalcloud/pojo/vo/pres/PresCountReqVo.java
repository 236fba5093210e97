package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * <p>
 * 待审核处方数量请求vo
 * </p>
 **/
@Data
public class PresCountReqVo {
    /**
     * appCode
     */
    @ApiModelProperty(value = "appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    /**
     * 医生ID
     */
    @ApiModelProperty(value = "医生ID")
    @NotNull(message = "医生ID不能为空")
    private Integer doctorId;
}
