/*
 * Request carrying one logistics order ID; @NotBlank rejects a null, empty or whitespace-only
 * value when bean validation runs.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class SendPresDetailReqVO {
    @ApiModelProperty(value = "物流订单ID【必填】")
    @NotBlank(message = "物流订单ID不能为空")
    private String logisticsId;
}
