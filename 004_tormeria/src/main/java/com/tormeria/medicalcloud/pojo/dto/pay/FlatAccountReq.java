/*
 * Carries one flow record sent by the reconciliation system. Lombok @Data generates its accessors,
 * and every field is a boxed or String type, so any may be null.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 平台对账业务接口流水接收实体
 */
@ApiModel
@Data
public class FlatAccountReq {

    @ApiModelProperty("操作类型 1:退款操作 2:订单修改状态")
    private Integer type;

    @ApiModelProperty("对账系统传递值 type为1:第三方流水号  type为2:SUCCESS/REFUND")
    private String value;

    @ApiModelProperty("支付系统对应的单号")
    private String dealSeq;

    /**
     * Times are plain strings, and no date format is enforced here.
     */
    @ApiModelProperty("支付时间")
    private String payTime;

    @ApiModelProperty("第三方流水号")
    private String bankTradeNo;

    @ApiModelProperty("支付回调商户号")
    private String mchId;

    @ApiModelProperty("退款时间")
    private String refundTime;



}
