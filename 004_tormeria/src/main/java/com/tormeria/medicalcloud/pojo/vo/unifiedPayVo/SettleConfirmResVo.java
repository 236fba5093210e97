/*
 * Holds what a settlement confirmation returns; Lombok @Data generates its getters, setters,
 * equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.unifiedPayVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class SettleConfirmResVo {
    /**
     * 商户ID
     */
    private String merId;

    private String productId;

    private String businessId;

    @ApiModelProperty(value = "交易订单号")
    private String outTransId;

    private String transCode;

    /* 返回码 */
    private String code;
    /* 返回信息 */
    private String msg;
    /**
     * 业务返回报文体
     */
    private String busiData;
    /**
     * 随机字符串
     */
    private String randomKey;

    /**
     * Like busiData and randomKey, this is kept exactly as set, with no validation or parsing.
     */
    private String randomValue;

    @ApiModelProperty(value = "预结算结果展示页面")
    private String settleConfirmUrl;
}
