/*
 * Identifies the payment order to query; the merchant number is described as taken from
 * configuration.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PaymentInquiryVO {

    @ApiModelProperty(value = "支付订单号",required = true)
    private String ordNo;

    @ApiModelProperty(value = "商户号[前置机读取配置文件，无需传递]")
    private String merNo;

}
