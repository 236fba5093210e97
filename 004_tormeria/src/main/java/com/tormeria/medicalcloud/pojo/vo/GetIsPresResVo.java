/*
 * The one flag is a String, so compare it against the text "1" or "2", not numbers.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 获取是否开具处方
 */
@Data
public class GetIsPresResVo {
    @ApiModelProperty("是否开具处方 1.已开  2.未开")
    private String isPrescription;

}
