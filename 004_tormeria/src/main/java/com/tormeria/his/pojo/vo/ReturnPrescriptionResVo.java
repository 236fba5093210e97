/*
 * Pre-settlement reply, where resultCode is "0" on success and "1" on failure, alongside a
 * message, the temporary order number and the amount to charge.
 */
package com.tormeria.his.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方结算返回类
 */
@Data
public class ReturnPrescriptionResVo {
    //返回处方类
    @ApiModelProperty(value = "成功标识0：成功，1：失败")
    private String resultCode;
    @ApiModelProperty(value = "返回消息")
    private String resultMsg;
    @ApiModelProperty(value = "预结算完成临时订单号")
    private String lsrcptNo;
    @ApiModelProperty(value = "预结算金额具体收费以这个金额为准")
    private String costs;
}
