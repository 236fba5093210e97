/*
 * Pairs a title code with the dictValue chosen for it from value_map. Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class InspectionExtendDto {
    /**
     * 标题code
     */
    @ApiModelProperty(value = "标题code")
    private String titleCode;
    /**
     * 所选的值-value_map中的dictValue
     */
    @ApiModelProperty(value = "所选的值-value_map中的dictValue")
    private String dictValue;
}
