/*
 * Request input that identifies an online clinic order and a visit by two required IDs.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class MultirecipeDetailReqVO {

    /**
     * 在线门诊订单ID
     */
    @ApiModelProperty(value = "在线门诊订单ID")
    @NotBlank(message = "在线门诊订单ID不能为空")
    private String orderId;

    /**
     * 就诊ID
     */
    @ApiModelProperty(value = "就诊ID")
    @NotBlank(message = "就诊ID不能为空")
    private String admissionId;

}
