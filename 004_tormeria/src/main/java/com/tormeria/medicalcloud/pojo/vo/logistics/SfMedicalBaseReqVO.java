/*
 * Shared fields for medical logistics requests: app and hospital identity, merchant ID, secret
 * key, a timestamp in seconds and a signature.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 顺丰医药物流请求公共参数
 */
@Data
public class SfMedicalBaseReqVO {
    @ApiModelProperty(value = "应用ID")
    private String appId;

    @ApiModelProperty(value = "医院编码")
    private String hospitalCode;

    @ApiModelProperty(value = "商户ID")
    private Long merchantId;

    @ApiModelProperty(value = "密钥")
    private String secretKey;

    /**
     * Seconds, not milliseconds; a System.currentTimeMillis() value would be 1000 times too large.
     */
    @ApiModelProperty(value = "时间戳（秒）")
    private Long timestamp;

    @ApiModelProperty(value = "签名")
    private String sign;
}
