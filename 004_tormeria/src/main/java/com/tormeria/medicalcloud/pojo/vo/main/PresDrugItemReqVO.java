/*
 * Request object holding the required mainId; once validation runs, @NotBlank rejects a null,
 * empty or whitespace-only value.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class PresDrugItemReqVO {
    /**
     * 医嘱ID
     */
    @ApiModelProperty("医嘱ID【必填】")
    @NotBlank(message = "医嘱ID不能为空")
    private String mainId;

}
