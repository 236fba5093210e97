/*
 * Reports, for one pharmacy and one drug item, whether stock exists: 1 means in stock and 0 means
 * none.
 */
package com.tormeria.medicalcloud.pojo.dto.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询结果
 */
@Data
public class QueryStockResultDTO {


    @ApiModelProperty("药房ID")
    private String storeId;

    @ApiModelProperty("药品项ID")
    private String drugId;

    @ApiModelProperty("库存状态（1:有 0:没有）")
    private Integer stockStatus;
}
