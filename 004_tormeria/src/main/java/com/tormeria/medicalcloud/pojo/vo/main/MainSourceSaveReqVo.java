/*
 * Request that records where a visit's prescription came from; validation requires a non-blank
 * admId.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class MainSourceSaveReqVo {

    @ApiModelProperty("就诊ID")
    @NotBlank
    private String admId;

    /**
     * No constraint applies here, so validation accepts null.
     */
    @ApiModelProperty("处方来源(1.线下同步  2.线上开具)")
    private Integer sourceType;
}
