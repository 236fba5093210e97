/*
 * Criteria for looking up drugs by code and serial number.
 */
package com.tormeria.medicalcloud.pojo.dto.drug;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QueryDrugsDTO {
    @ApiModelProperty(value = "药品代码")
    private String drugCode;
    @ApiModelProperty(value = "药品序号")
    private String drugSerial;
    /**
     * Being a primitive int, this defaults to 0 when the request omits the internet flag and is
     * never null.
     */
    @ApiModelProperty(value = "互联网标识")
    private int hlwFlag;
}
