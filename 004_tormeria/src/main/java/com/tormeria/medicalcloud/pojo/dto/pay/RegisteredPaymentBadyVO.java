/*
 * Body object whose only field is a registration serial number, nested in
 * QueryLockedNumHospitalRepVO.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class RegisteredPaymentBadyVO {

    @ApiModelProperty(value = "流水号")
    private String registerSn;

}
