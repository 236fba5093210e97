/*
 * Names an in-hospital order for a payment or refund request.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MedicalPayVo {
    @ApiModelProperty(value = "院内订单号")
    private String medOrgOrd ;
    /**
     * Codes are strings: "0" for payment, "2" for refund.
     */
    @ApiModelProperty(value = "业务类型 0：支付  2：退费")
    private String businessType;


}
