/*
 * Batch order request that adds a list of order records to the fields it inherits from its base
 * class.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import com.tormeria.medicalcloud.pojo.vo.OrderThirdVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 *  批量下单参数
 */
@Data
public class SfBatchAddOrderReqVO extends SfMedicalBaseReqVO {

    /**
     * 订单信息
     */
    @ApiModelProperty(name = "orderThirds", value = "订单信息", required = true, dataType = "orderThirds")
    private List<OrderThirdVO> orderThirds;


    /**
     * Replaces the toString that Lombok would generate and prints only the order list, so
     * inherited fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "SfBatchAddOrderReqVO(orderThirds=" + getOrderThirds() + ")";
    }
}
