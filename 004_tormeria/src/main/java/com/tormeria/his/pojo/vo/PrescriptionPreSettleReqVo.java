/*
 * Request body for a prescription pre-settlement, carrying hospital, registration, patient and
 * order identifiers plus the paid amount; Lombok's @Data generates its accessors, equals, hashCode
 * and toString.
 */
package com.tormeria.his.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PrescriptionPreSettleReqVo {

    @ApiModelProperty(value = "医院编码")
    private String organId;

    @ApiModelProperty(value = "挂号流水")
    private String ghbillId;

    @ApiModelProperty(value = "患者唯一ID")
    private String onlyNumber;

    @ApiModelProperty(value = "互联网支付平台订单号后期用于退费")
    private String ptNo;

    @ApiModelProperty(value = "预结算完成临时订单号")
    private String lsrcptNo;

    /**
     * The amount is kept as a String, so parsing, format and range checks are left to whoever
     * reads it.
     */
    @ApiModelProperty(value = "患者实际缴费金额")
    private String costs;
}
