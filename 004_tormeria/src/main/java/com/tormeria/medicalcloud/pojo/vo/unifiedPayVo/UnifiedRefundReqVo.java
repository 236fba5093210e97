/*
 * Holds a refund request. Bean validation rejects it when outTransId, outTransDate,
 * originalOutTransId or organId is null or blank, and the other fields are optional. Lombok @Data
 * supplies the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.unifiedPayVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class UnifiedRefundReqVo {
    private String merId;
    private String productId;
    private String businessId;

    @NotBlank(message = "交易订单号必填")
    @ApiModelProperty("【必填】交易订单号")
    private String outTransId;

    @NotBlank(message = "退款交易时间必填")
    @ApiModelProperty("本次退款交易时间 格式 ： YYYY-MM-DD hh:mm:ss")
    private String outTransDate;

    @ApiModelProperty("交易码 P00007")
    private String transCode;

    @NotBlank(message = "原支付交易订单号必填")
    @ApiModelProperty("【必填】原支付交易订单号")
    private String originalOutTransId;

    /**
     * The amount is a string counted in fen (hundredths of a yuan). Per its note, it is filled
     * only for a partial refund, and leaving it empty refunds in full.
     */
    @ApiModelProperty("金额：部分退款时，非空；以分为单位，默认全退")
    private String amount;

    @ApiModelProperty("批次号 部分退款时，非空；同一退款交易订单号下批次号 不能重复；固定为“QT” 时全退")
    private String batchNumber;

    @NotBlank(message = "医院id必填")
    @ApiModelProperty("【必填】医院id")
    private String organId;
}
