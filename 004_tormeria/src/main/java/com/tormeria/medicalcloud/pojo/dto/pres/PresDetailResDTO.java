/*
 * Input naming a medical order, plus an optional caller role and prescription source.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class PresDetailResDTO {
    @ApiModelProperty("医嘱ID【必填】")
    @NotBlank(message = "医嘱ID不能为空")
    private String mainId;
    /**
     * Plain string; no constraint limits it to the four listed role values.
     */
    @ApiModelProperty("pharmaceutist【药师】patient【患者】doctor【医生】system【系统管理员】")
    private String type;
    @ApiModelProperty("处方来源 1.his 2.app")
    private Integer prescriptionSource;
}
