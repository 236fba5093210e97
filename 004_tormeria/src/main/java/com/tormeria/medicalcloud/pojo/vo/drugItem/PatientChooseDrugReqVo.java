/*
 * Request body naming a drug a patient picks by node code, spec, common name and company ID. Each
 * field is @NotBlank, so once bean validation runs, a null, empty or whitespace-only value fails
 * with its own message.
 */
package com.tormeria.medicalcloud.pojo.vo.drugItem;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class PatientChooseDrugReqVo {

    /**
     * 节点code
     */
    @ApiModelProperty(name = "节点code")
    @NotBlank(message = "节点code不能为空")
    private String appCode;

    /**
     * 药品规格
     */
    @ApiModelProperty(name = "药品规格")
    @NotBlank(message = "药品规格不能为空")
    private String drugSpec;

    /**
     * 药品通用名称
     */
    @ApiModelProperty(name = "药品通用名称")
    @NotBlank(message = "药品通用名称不能为空")
    private String drugCommonName;

    /**
     * 药商ID
     */
    @ApiModelProperty(name = "药商ID" )
    @NotBlank(message = "药商ID不能为空")
    private String pharmaceuticalCompanyId;

}
