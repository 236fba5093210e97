/*
 * Freight estimate result holding delivery time, price and business type, with its accessors
 * generated by @Data.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 *
 * description： 费用预估返回实体
 *
 */
@Data
public class FreightQueryResVO {

    @ApiModelProperty(value="时间")
    private String deliverTime;

    /**
     * Price is in fen, so a value of 1250 means 12.50 yuan.
     */
    @ApiModelProperty(value="价格【分】")
    private BigDecimal price;

    @ApiModelProperty(value="类型描述")
    private String businessTypeDesc;

    @ApiModelProperty(value="类型")
    private String businessType;
}
