/*
 * Request body for a payment status query; Lombok @Data generates its accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.unifiedPayVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class UnifiedPayStatusReqVo {
    /**
     * 商户ID
     */
    private String merId;

    private String productId;

    private String businessId;

    private String transCode;

    @ApiModelProperty(value = "【必填】医院id")
    @NotBlank(message = "organId非空")
    private String organId;

    @ApiModelProperty(value = "【必填】交易订单号")
    @NotBlank(message = "交易订单号非空")
    private String outTransId;
}
