/*
 * Three display-ready shares as strings: paid, refunded and expired.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class PrescriptionDataResCommonPercentVO {

    @ApiModelProperty("实际支付占比")
    private String pay;

    @ApiModelProperty("退款占比")
    private String refund;

    @ApiModelProperty("失效占比")
    private String unless;
}
