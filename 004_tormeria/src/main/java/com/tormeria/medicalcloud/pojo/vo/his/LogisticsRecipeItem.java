/*
 * Describes one prescription line item as strings, with Lombok @Data supplying accessors, equality
 * and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LogisticsRecipeItem {
    @ApiModelProperty("明细号")
    private String itemId;
    @ApiModelProperty("药品编码")
    private String drugCode;
    @ApiModelProperty("药品名称")
    private String drugName;
    @ApiModelProperty("药品规格")
    private String drugSpec;
    @ApiModelProperty("药品单位")
    private String drugUnits;
    @ApiModelProperty("药品厂家")
    private String drugManufactor;
    /**
     * Quantity is a string, so callers must parse it before doing arithmetic.
     */
    @ApiModelProperty("数量")
    private String quantity;
}
