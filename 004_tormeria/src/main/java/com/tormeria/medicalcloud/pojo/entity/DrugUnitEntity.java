/*
 * Drug unit with code, name and an integer type that separates packaging, billing and measurement
 * units. Equality includes BaseEntity fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 药品单位
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DrugUnitEntity extends BaseEntity {

    /**
     * Fixed serialization version for the Serializable base type.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 单位编码
     */
    @ApiModelProperty("单位编码")
    private String unitCode;

    /**
     * 单位名称
     */
    @ApiModelProperty("单位名称")
    private String unitName;

    /**
     * 单位类型：1-整包装单位 3-最小计费单位 4-计量单位（按此查询单位）
     */
    @ApiModelProperty("单位类型")
    private Integer type;
}
