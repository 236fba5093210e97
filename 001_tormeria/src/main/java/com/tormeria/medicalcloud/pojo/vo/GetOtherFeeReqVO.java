/*
 * Request that carries only one order id, mainId.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class GetOtherFeeReqVO {

    @ApiModelProperty("医嘱id")
    private String mainId;

}
