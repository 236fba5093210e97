/*
 * Reports a medical order's status as both a numeric code and descriptive text.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QueryPresStatusResultDTO {
    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;

    @ApiModelProperty("医嘱状态信息")
    private String mainStatus;

}
