package com.tormeria.medicalcloud.pojo.medicare.prescription.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医嘱ID入参
 */
@Data
public class MainIdVO {

    /**
     * 医嘱ID
     */
    @ApiModelProperty("医嘱ID")
    private String mainId;
}
