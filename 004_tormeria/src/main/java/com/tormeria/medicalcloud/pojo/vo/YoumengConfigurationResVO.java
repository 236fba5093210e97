/*
 * Push configuration reply carrying only a client code.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 友盟推送配置
 */
@Data
public class YoumengConfigurationResVO {
    @ApiModelProperty(value = "客户端编码")
    private String clientCode;
}
