package com.tormeria.medicalcloud.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 统一支付配置
 */
@Data
@TableName("mos_unified_pay")
public class UnifiedPay {

    /**
     * 业务ID
     */
    @ApiModelProperty("业务ID")
    private String businessId;

    /**
     * 商户号
     */
    @ApiModelProperty("商户号")
    private String merId;

    /**
     * 产品ID
     */
    @ApiModelProperty("产品ID")
    private String productId;

    /**
     * DES密钥
     */
    @ApiModelProperty("DES密钥")
    private String desKey;

    /**
     * 私钥
     */
    @ApiModelProperty("私钥")
    private String privateKey;

    /**
     * RSA公钥
     */
    @ApiModelProperty("RSA公钥")
    private String rsaKey;
}
