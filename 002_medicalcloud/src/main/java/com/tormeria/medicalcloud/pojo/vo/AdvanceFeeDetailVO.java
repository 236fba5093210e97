/*
 * Holds one prescription's fee details, tied to a registration serial number, as string fields
 * that the Swagger annotations document.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class AdvanceFeeDetailVO {
    @ApiModelProperty(value = "挂号流水号")
    private String registerSn;
    //处方号
    @ApiModelProperty(value = "处方号")
    private String recipeNo;
    //处方金额
    @ApiModelProperty(value = "处方金额")
    private String cost;
    //开方医生
    @ApiModelProperty(value = "开方医生")
    private String recipeDoct;
    //开方时间
    @ApiModelProperty(value = "开方时间")
    private String recipeDate;
    //开方
    @ApiModelProperty(value = "开方")
    private String recipeDept;
    //开方
    @ApiModelProperty(value = "开方")
    private String orderNo;
}
