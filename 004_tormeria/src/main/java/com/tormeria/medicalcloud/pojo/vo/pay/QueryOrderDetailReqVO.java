/*
 * Names one order by its single mainId string. No other field narrows the lookup.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 订单详情查询入参
 */
@Data
public class QueryOrderDetailReqVO {
    @ApiModelProperty(value = "医嘱ID")
    private String mainId;
}
