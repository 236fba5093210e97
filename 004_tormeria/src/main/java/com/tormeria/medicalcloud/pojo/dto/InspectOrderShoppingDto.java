package com.tormeria.medicalcloud.pojo.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description: 检查临时订单  dto
 */
@Data
public class InspectOrderShoppingDto {
    //    临时订单总的费用
    private BigDecimal totalPrice;
    //    项目信息
    private List<InspectRecordDto> inspectRecordDtoList;

}
