package com.tormeria.medicalcloud.pojo.bm.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 根据条码查询药品入参
 */
@Data
public class QueryDrugByBarCodeVO {

    /**
     * 药品条码
     */
    @ApiModelProperty("药品条码")
    private String barCode;

    /**
     * 药企ID
     */
    @ApiModelProperty("药企ID")
    private String pharmaceuticalCompanyId;
}
