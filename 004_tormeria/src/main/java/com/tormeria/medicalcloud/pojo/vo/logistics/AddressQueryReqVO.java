/*
 * Address query request with two required strings; Bean Validation rejects either one when it is
 * null, empty or only whitespace.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class AddressQueryReqVO {

    @ApiModelProperty("appCode【必填】")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty("organId【必填】")
    @NotBlank(message = "organId不能为空")
    private String organId;
}
