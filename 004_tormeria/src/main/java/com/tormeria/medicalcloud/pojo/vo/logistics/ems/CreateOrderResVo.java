/*
 * Pairs the caller's order number with the number the logistics platform assigned after placing an
 * order.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @desc ems下单返回实体类
 */
@ApiModel("物流下单返回实体类")
@Data
public class CreateOrderResVo {

    @ApiModelProperty(value = "业务方单号")
    private String orderNo;

    /**
     * Filled from the platform's reply.
     */
    @ApiModelProperty(value = "物流平台单号")
    private String thirdOrderNo;
}
