/*
 * Holds the fields of a refund callback notification: return and error codes, channel, platform
 * and merchant order numbers, refund numbers, amounts, time, merchant identity, attachment, remark
 * and signature. Lombok's @Data generates accessors, equals, hashCode and toString, so the field
 * names fix the generated accessor names.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RefundCallBackReqVo {
    @ApiModelProperty("返回状态码")
    private String returnCode;
    @ApiModelProperty("返回状态信息")
    private String returnMsg;
    @ApiModelProperty("失败业务结果码")
    private String errCode;
    @ApiModelProperty("失败业务结果信息")
    private String errCodeDes;
    @ApiModelProperty("支付渠道")
    private String payChannel;
    @ApiModelProperty("服务编码")
    private String serviceCode;
    @ApiModelProperty("平台订单号")
    private String dealTradeNo;
    @ApiModelProperty("商户订单号")
    private String outTradeNo;
    @ApiModelProperty("退款单号")
    private String outRefundNo;
    /**
     * Shares its documented label with outRefundNo but is a separate field, so each holds its own
     * value.
     */
    @ApiModelProperty("退款单号")
    private String refundNo;
    @ApiModelProperty("订单金额")
    private BigDecimal totalAmount;
    @ApiModelProperty("退款金额")
    private BigDecimal refundMoney;
    @ApiModelProperty("退款时间")
    private Date refundTime;
    @ApiModelProperty("商户编码")
    private String mchCode;
    @ApiModelProperty("商户id")
    private String mchId;
    @ApiModelProperty("商户名称")
    private String mchName;
    /**
     * It is the only field without a Swagger annotation, so it gets no description in the
     * generated API docs.
     */
    private String notifyResultStr;
    @ApiModelProperty("附加")
    private String attach;
    @ApiModelProperty("备注")
    private String remake;
    @ApiModelProperty("签名")
    private String sign;
    @ApiModelProperty("应用id")
    private String applyId;
}
