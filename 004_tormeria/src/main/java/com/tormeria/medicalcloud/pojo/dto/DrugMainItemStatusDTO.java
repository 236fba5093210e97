package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医嘱状态修改入参
 */
@Data
public class DrugMainItemStatusDTO {

    /**
     * 医嘱ID
     */
    @ApiModelProperty("医嘱ID")
    private String mainId;

    /**
     * 医嘱状态
     */
    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;
}
