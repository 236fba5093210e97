/*
 * Links a pharmacy store to a drug item with stock and availability flags; Lombok generates
 * accessors, and equals and hashCode compare these four fields only, ignoring inherited state.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 药房与药品之间关系
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class StoreStockRelEntity extends BaseEntity {

    @ApiModelProperty("药房ID")
    private String storeId;

    @ApiModelProperty("药品项ID")
    private String drugId;

    @ApiModelProperty("库存状态（1:有 0:没有）")
    private Integer stockStatus;

    @ApiModelProperty("关联状态 (1:可用 0:停用)")
    private Integer status;

}
