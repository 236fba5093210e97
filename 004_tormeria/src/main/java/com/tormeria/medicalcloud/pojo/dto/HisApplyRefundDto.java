/*
 * Request body for a refund sent to the HIS system. Lombok @Data generates the accessors, equals,
 * hashCode and toString. Only channelCode and hospitalCode carry @NotNull, and that check runs
 * only when a caller validates the object.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * @Description 对接his系统退款接口 请求参数dto
 **/
@ApiModel
@Data
public class HisApplyRefundDto {

    @NotNull(message = "渠道code")
    private String channelCode;

    @NotNull(message = "医院code")
    private String hospitalCode;

    @ApiModelProperty("用户openId")
    private String openId;

    @ApiModelProperty("支付渠道 微信：wechat，支付宝：alipay")
    private String payChannel;

    @ApiModelProperty("订单类型 1 挂号订单(包含当日丶预约)  2门诊订单 3住院预交金 4线上医嘱 5线下医嘱")
    private String orderType;

    /**
     * The amount is kept as text, so whoever reads it must parse it and check its format.
     */
    @ApiModelProperty("退款金额")
    private String refundMoney;

    @ApiModelProperty("交易单号")
    private String sysAppointmentId;

    /**
     * Several detail numbers travel in one comma-joined string.
     */
    @ApiModelProperty("处方明细号 以逗号分割，\n医嘱退费必传")
    private String presDetailNo;
}
