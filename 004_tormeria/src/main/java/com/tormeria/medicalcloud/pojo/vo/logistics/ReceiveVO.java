/*
 * Recipient of a delivery: name, phone, city, address and coordinates.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 收件人信息
 */
@Data
public class ReceiveVO {
    @ApiModelProperty(value = "收件人")
    private String userName;

    @ApiModelProperty(value = "收件人电话")
    private String userPhone;

    @ApiModelProperty(value = "城市")
    private String cityName;

    @ApiModelProperty(value = "地址")
    private String userAddress;

    /**
     * Coordinates are strings, so nothing here checks their range or format.
     */
    @ApiModelProperty(value = "纬度")
    private String userLat;

    @ApiModelProperty(value = "经度")
    private String userLng;
}
