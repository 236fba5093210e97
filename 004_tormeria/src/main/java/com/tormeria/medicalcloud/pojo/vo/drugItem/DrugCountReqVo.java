/*
 * Request fields for drug counting: department code, drug generic-name code and app code, each a
 * plain String.
 */
package com.tormeria.medicalcloud.pojo.vo.drugItem;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DrugCountReqVo {

    @ApiModelProperty("科室编码")
    private String deptCode;

    @ApiModelProperty("药品通用名编码")
    private String drugCode;

    @ApiModelProperty("")
    private String appCode;

}
