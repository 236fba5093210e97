/*
 * Refund request for one logistics order: the logistics id, the operator held as oprationUser, and
 * the reason text, all strings.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 物流退款入参
 */
@Data
public class LogisticsRefundReqVO {
    @ApiModelProperty(value = "物流单ID")
    private String logisticsId;

    @ApiModelProperty(value = "操作人")
    private String oprationUser;

    @ApiModelProperty(value = "原因")
    private String content;
}
