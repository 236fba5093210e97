/*
 * Identifies a prescription by its internal unique number together with the registration serial
 * number.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class OutsidePrescriptionReqVo {
    /**
     * 处方单内部唯一号
     */
    private String mainId;

    /**
     * 挂号流水号
     */
    @ApiModelProperty(value = "挂号流水号")
    private String hisRegNo;
}
