/*
 * Status-query reply in which every field is a String with no conversion. Only outTransId and
 * busiData carry Swagger descriptions.
 */
package com.tormeria.medicalcloud.pojo.vo.unifiedPayVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 统一支付状态查询-响应 (支付状态与退款状态查询共用)
 */
@Data
public class UnifiedPayStatusResVo {
    private String businessId;

    private String code;

    private String merId;

    private String msg;

    @ApiModelProperty("交易订单号")
    private String outTransId;

    private String productId;

    private String transCode;

    /**
     * The returned data body stays raw text, and nothing in this class parses it.
     */
    @ApiModelProperty("返回数据体")
    private String busiData;
}
