package com.tormeria.medicalcloud.pojo.bm.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 预购药品信息
 */
@Data
public class DrugItemListV2DTO {

    /**
     * 医院药品ID
     */
    @ApiModelProperty("医院药品ID")
    private String hospitalDrugId;
}
