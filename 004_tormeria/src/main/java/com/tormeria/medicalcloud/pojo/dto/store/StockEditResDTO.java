/*
 * Carries a stock-status change for one stock record, and Bean Validation requires both fields.
 */
package com.tormeria.medicalcloud.pojo.dto.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 修改库存
 */
@Data
public class StockEditResDTO {

    /**
     * NotNull rejects only null, so an empty string passes.
     */
    @ApiModelProperty("库存ID")
    @NotNull(message = "库存ID不能为空")
    private String stockId;

    @ApiModelProperty("库存状态（1:有 0:没有）")
    @NotNull(message = "库存状态不能为空")
    private Integer stockStatus;
}
