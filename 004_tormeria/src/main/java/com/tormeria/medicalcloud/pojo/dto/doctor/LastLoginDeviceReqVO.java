package com.tormeria.medicalcloud.pojo.dto.doctor;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 最后登录设备
 */
@Data
public class LastLoginDeviceReqVO {

    /**
     * 用户ID
     */
    @ApiModelProperty("用户ID")
    private String userId;

    /**
     * 设备类型
     */
    @ApiModelProperty("设备类型")
    private String deviceType;

    /**
     * 设备号
     */
    @ApiModelProperty("设备号")
    private String deviceNumber;
}
