/*
 * Request body naming a prescription and a pharmacy; @NotBlank rejects null, empty or
 * whitespace-only IDs once the object is validated.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @description：确认指定购药
 */
@Data
public class ConfirmDrugstoreReqVo {

    @ApiModelProperty("处方ID")
    @NotBlank(message = "处方ID不能为空")
    private String mainId;

    @ApiModelProperty("药房ID")
    @NotBlank(message = "药房ID不能为空")
    private String storeId;

}
