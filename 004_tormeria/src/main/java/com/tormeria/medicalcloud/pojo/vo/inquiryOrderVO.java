/*
 * HIS consultation order info reduced to its registration serial number.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * HIS问诊订单信息
 */
@Data
public class inquiryOrderVO {
    @ApiModelProperty(value = "挂号流水号")
    private String clinicCode;
}
