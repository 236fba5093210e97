/*
 * Dosing frequency with code, description and a BigDecimal rate factor. Equality includes
 * BaseEntity fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用药频次
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DrugFrequencyEntity extends BaseEntity {

    /**
     * Fixed serialization version; keep it unchanged for stored serialized data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 频次编码
     */
    @ApiModelProperty("频次编码")
    private String frequencyCode;

    /**
     * 频次描述
     */
    @ApiModelProperty("频次描述")
    private String frequencyDesc;

    /**
     * 频次系数
     */
    @ApiModelProperty("频次系数")
    private BigDecimal frequencyRate;
}
