/*
 * Holds the same waybill tracking fields as LogisticsRouteInfoResVo, all plain strings whose names
 * and types match one to one; Lombok @Data generates accessors, equals and hashCode.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LogisticsRouteInfoVo {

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
