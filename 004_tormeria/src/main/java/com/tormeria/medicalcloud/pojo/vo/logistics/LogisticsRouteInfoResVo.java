/*
 * Holds one waybill tracking entry as plain strings: where and when it was accepted, an operation
 * code, a remark and courier contact details; Lombok @Data generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LogisticsRouteInfoResVo {

    @ApiModelProperty(value = "运单号")
    private String mailNo;

    private String acceptAddress;

    private String acceptDate;

    private String remark;

    private String opCode;

    private String acceptTime;

    private String acceptTotalTime;

    private String deliveryName;

    private String deliveryPhone;
}
