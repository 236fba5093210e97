/*
 * Carries a delivery address tied to an online outpatient order and a medical order, with area,
 * street details, phone and delivery distance.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class OutAddressResVO {
    @ApiModelProperty(value = "在线门诊订单ID")
    private String orderId;

    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    @ApiModelProperty(value = "地址ID")
    private String addressId;

    @ApiModelProperty(value = "市区")
    private String commaAreaInfo;

    @ApiModelProperty(value = "详细地址")
    private String detailAddress;

    @ApiModelProperty(value = "电话")
    private String telphone;

    /**
     * Kept as text, so no unit or numeric format is enforced here.
     */
    @ApiModelProperty(value = "配送距离")
    private String deliveryDistance;
}
