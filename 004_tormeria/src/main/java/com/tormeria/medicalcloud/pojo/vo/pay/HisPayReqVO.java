/*
 * Names one HIS prescription to pay. The amount is a String, so no numeric parsing or rounding
 * happens here.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * HIS缴费处方
 */
@Data
public class HisPayReqVO {
    @ApiModelProperty(value = "HIS处方号")
    private String hisPresNo;

    @ApiModelProperty(value = "金额")
    private String money;
}
