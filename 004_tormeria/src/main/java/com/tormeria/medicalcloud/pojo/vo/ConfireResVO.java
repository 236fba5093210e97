/*
 * Input for confirming shipment of a medical order, carrying the sender and a shipping remark.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 确认发货入参
 */
@Data
public class ConfireResVO {
    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    @ApiModelProperty(value = "发货人")
    private String sender;

    @ApiModelProperty(value = "发货备注")
    private String sendRemark;
}
