/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for two string filters,
 * which stay null when unset.
 */
package com.tormeria.medicalcloud.pojo.vo.his.medicalAdvice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QueryDrugUsageReqVO {
    @ApiModelProperty(value="用法分类")
    private String validState;

    @ApiModelProperty(value="用法编码")
    private String usageCode;
}
