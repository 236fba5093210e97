/*
 * Response to a delivery range check: a flag where 1 means out of range and 2 means within range,
 * plus the distance.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class CheckDeliveryRangeResVo {

    @ApiModelProperty(value = "是否超出配送范围 1超出范围  2、未超出范围")
    private Integer deliveryRangeFlag;

    @ApiModelProperty(value = "配送距离")
    private Double deliveryDistance;
}
