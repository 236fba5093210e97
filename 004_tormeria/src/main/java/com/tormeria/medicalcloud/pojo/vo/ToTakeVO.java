/*
 * Carries an order's main id, its registration serial number and an integer order type.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ToTakeVO {

    @ApiModelProperty("医嘱ID")
    private String mainId;

    @ApiModelProperty("挂号流水号")
    private String hisRegNo;

    @ApiModelProperty("订单类型")
    private Integer orderType;

}
