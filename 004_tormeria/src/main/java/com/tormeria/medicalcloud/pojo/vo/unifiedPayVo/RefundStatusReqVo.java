/*
 * Holds a refund status query: the refund order number and the hospital id must be non-blank, and
 * the other fields are optional strings.
 */
package com.tormeria.medicalcloud.pojo.vo.unifiedPayVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class RefundStatusReqVo {
    /**
     * 必传，退款交易订单号
     */
    @ApiModelProperty(value = "【必传】退款交易订单号")
    @NotBlank(message = " 退款交易订单号不能为空")
    private String outTransId;

    /**
     * 交易码
     */
    private String transCode;
    /**
     * 商户号
     */
    private String merId;
    /**
     * 产品码
     */
    private String productId;
    /**
     * 业务类型
     */
    private String businessId;
    /**
     * 医院id
     */
    @ApiModelProperty(value = "【必传】医院id")
    @NotBlank(message = "organId必传")
    private String organId;
}
