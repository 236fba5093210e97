/*
 * Pairs one order item ID with a status code; UpdateOrdersStateReqVo carries a list of these.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for both fields.
 */
@Data
public class UpdateOEORIInfo {
    /**
     * 医嘱明细id
     */
    @ApiModelProperty(value = "医嘱明细id")
    private String oeoriOrderItemID;

    /**
     * 医嘱状态  V核实E执行D停止 C撤销
     */
    @ApiModelProperty(value = "医嘱状态  V核实E执行D停止 C撤销")
    private String oeoriStatusCode;

}
