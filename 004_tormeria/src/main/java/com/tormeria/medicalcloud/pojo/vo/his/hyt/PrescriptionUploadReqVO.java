/*
 * Request naming one registration serial and the prescription numbers to upload under it; Lombok
 * generates accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class PrescriptionUploadReqVO {

    @ApiModelProperty("挂号流水")
    private String clinicCode;

    @ApiModelProperty("处方号")
    private List<String> recipeNos;
}
