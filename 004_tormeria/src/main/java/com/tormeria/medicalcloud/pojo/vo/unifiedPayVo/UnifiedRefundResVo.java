/*
 * Holds a refund reply as plain strings with Lombok-generated accessors, with no validation. The
 * returned data body arrives unparsed in busiData.
 */
package com.tormeria.medicalcloud.pojo.vo.unifiedPayVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class UnifiedRefundResVo {
    private String businessId;

    private String code;

    private String merId;

    private String msg;

    @ApiModelProperty("原支付交易订单号")
    private String originalOutTransId;

    @ApiModelProperty("本次退款交易订单号")
    private String outTransId;

    private String productId;

    private String transCode;

    @ApiModelProperty("返回数据体")
    private String busiData;
}
