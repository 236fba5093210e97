/*
 * Request body for choosing a cloud pharmacy; Bean Validation rejects a null, empty or
 * whitespace-only order ID or registration number.
 */
package com.tormeria.medicalcloud.pojo.vo.pharmacy;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 选择云药房请求VO
 */
@Data
public class ChooseCloudPharmacyReqVO {

    @ApiModelProperty("医嘱ID")
    @NotBlank(message = "医嘱ID不能为空")
    private String mainId;

    @ApiModelProperty("挂号流水号")
    @NotBlank(message = "挂号流水号不能为空")
    private String hisRegNo;
}
