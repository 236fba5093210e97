/*
 * One verifier entry inside a batch save request, carrying doctor ID, name, phone and drug type.
 */
package com.tormeria.medicalcloud.pojo.vo.verifier;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class SaveVerifierData {

    @ApiModelProperty(value = "医生ID[必填]")
    @NotBlank(message = "医生ID不能为空")
    private String doctorId;

    @ApiModelProperty(value = "药师姓名[必填]")
    @NotBlank(message = "药师姓名不能为空")
    private String verifier;

    @ApiModelProperty(value = "药师电话[必填]")
    @NotBlank(message = "药师不能为空")
    private String phone;

    /**
     * Only null is rejected here; drug type 2 means western or patent medicine, and 3 means herbal
     * medicine.
     */
    @ApiModelProperty(value = "药师类型[必填] 2:西药/中成药 3:中草药")
    @NotNull(message = "药师类型不能为空")
    private Integer drugType;
}
