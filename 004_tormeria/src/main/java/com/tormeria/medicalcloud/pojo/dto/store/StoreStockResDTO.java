/*
 * Describes one stock row from a stock search: ids, drug identification, whole-package quantity,
 * retail price and a 1/0 in-stock flag, with every accessor generated by Lombok.
 */
package com.tormeria.medicalcloud.pojo.dto.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 返回搜索库存的药品数据
 */
@Data
public class StoreStockResDTO {

    /**
     * This class has no hand-written accessors, so Lombok's generated getXId and setXId serve this
     * field.
     */
    @ApiModelProperty("库存ID")
    private String xId;

    @ApiModelProperty("药房ID")
    private String storeId;

    @ApiModelProperty("药品项ID")
    private String drugId;

    @ApiModelProperty("药品编号")
    private String commonCode;

    @ApiModelProperty("药品名称")
    private String productName;

    @ApiModelProperty("药品批号")
    private String productCode;

    @ApiModelProperty("整包数量")
    private Integer wholePackingNum;

    @ApiModelProperty("零售价")
    private BigDecimal price;

    @ApiModelProperty("库存状态（1:有 0:没有）")
    private Integer stockStatus;

}
