package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药品条码
 */
@Data
public class MosDrugItemBarCodeEntity {

    /**
     * 主键
     */
    @ApiModelProperty("主键")
    private Integer id;

    /**
     * 医院ID
     */
    @ApiModelProperty("医院ID")
    private String hospitalId;

    /**
     * 药品ID
     */
    @ApiModelProperty("药品ID")
    private String drugId;

    /**
     * 条码
     */
    @ApiModelProperty("条码")
    private String barCode;
}
