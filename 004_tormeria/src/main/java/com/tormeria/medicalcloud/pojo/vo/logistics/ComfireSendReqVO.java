/*
 * Request to confirm shipment of a logistics order, giving the order id, the pharmacist who ships
 * it and a shipping remark.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ComfireSendReqVO {

    @ApiModelProperty(value = "物流订单ID")
    private String logisticsOrderId;

    @ApiModelProperty(value = "发货药师")
    private String sender;

    @ApiModelProperty(value = "发货备注")
    private String sendRemark;
}
