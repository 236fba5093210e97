/*
 * Query parameters for a prescription list; three identifiers are mandatory.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 查询处方列表入参
 */
@ApiModel
@Data
public class PresListReq {
    @ApiModelProperty("appCode【必填】")
    @NotBlank(message = "诊疗平台Code不能为空")
    private String appCode;
    @ApiModelProperty("在线门诊订单id【必填】")
    @NotBlank(message = "在线门诊订单id不能为空")
    private String outLineOrderId;
    @ApiModelProperty("就诊id【必填】")
    @NotBlank(message = "就诊id不能为空")
    private String admissionId;
    /**
     * Unannotated, so any value, including null, passes validation.
     */
    private String preStatus;
    /**
     * A String here, while the detail request uses Integer.
     */
    @ApiModelProperty("处方来源 1.his 2app")
    private String prescriptionSource;
}
