/*
 * Request body for updating the price, specification and whole-package unit of one prescription
 * detail, with every field required to be non-blank.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class UpdatePresPriceReqVo {
    @ApiModelProperty(name="处方明细id")
    @NotBlank(message = "处方明细id不能为空")
    private String presDetailId;

    @ApiModelProperty(name="药品价格")
    @NotBlank(message = "药品价格不能为空")
    private String drugPrice;

    @ApiModelProperty(name="药品规格")
    @NotBlank(message = "药品规格不能为空")
    private String drugSpec;

    @ApiModelProperty(name="药品正包装盒单位")
    @NotBlank(message = "药品正包装盒单位不能为空")
    private String wholePackingUnitName;

}
