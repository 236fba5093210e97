/*
 * Identifies a pharmacy by an organization code, which must be non-blank under validation, and an
 * optional store code.
 */
package com.tormeria.medicalcloud.pojo.dto.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class StoreCodeResDTO {

    @ApiModelProperty("机构编码")
    @NotBlank(message = "机构编码不能为空")
    private String organCode;

    @ApiModelProperty("药房编号")
    private String storeCode;
}
