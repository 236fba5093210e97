package com.tormeria.medicalcloud.pojo.dto.doctor;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 最后登录设备查询入参
 */
@Data
public class LastLoginDeviceRespVO {

    /**
     * 账号ID
     */
    @ApiModelProperty("账号ID")
    private String accountId;

    /**
     * 用户ID
     */
    @ApiModelProperty("用户ID")
    private String userId;

    /**
     * 用户类型
     */
    @ApiModelProperty("用户类型")
    private Integer userType;
}
