package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药品详情 - 用药理由
 */
@Data
public class DrugItemDetailReason {

    /**
     * 理由ID
     */
    @ApiModelProperty("理由ID")
    private String reasonId;

    /**
     * 理由编码
     */
    @ApiModelProperty("理由编码")
    private String reasonCode;

    /**
     * 理由描述
     */
    @ApiModelProperty("理由描述")
    private String reasonDesc;
}
