/*
 * Carries the single identifier that a pay-confirmation request must supply.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
@ApiModel
public class ConfirmPayDtoReq {

    /**
     * Validation rejects a null, empty or whitespace-only mainId.
     */
    @ApiModelProperty("医嘱ID不能为空")
    @NotBlank(message = "处方编号不能为空")
    private String mainId;
}
