package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 电子处方药品入参
 */
@Data
public class DrugReqDto {

    /**
     * 药品编码
     */
    @ApiModelProperty("药品编码")
    private String drugItemId;

    /**
     * 单价
     */
    @ApiModelProperty("单价")
    private String price;

    /**
     * 数量
     */
    @ApiModelProperty("数量")
    private String medNumber;
}
