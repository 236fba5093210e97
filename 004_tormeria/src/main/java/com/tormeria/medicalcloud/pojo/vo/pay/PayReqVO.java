/*
 * Order-placement request body as a Lombok data object: getters, setters, equals, hashCode and
 * toString are generated, and the Swagger annotations only document each field.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 下单请求参数
 **/
@Data
public class PayReqVO {

    @ApiModelProperty("支付渠道")
    private String payChannel;

    @ApiModelProperty("支付方式")
    private String payMethod;

    @ApiModelProperty("微信openId")
    private String openId;

    @ApiModelProperty("商户编号")
    private String merchantId;

    @ApiModelProperty("订单编号")
    private String orderSeq;

    /**
     * BigDecimal keeps the amount's decimal digits exact, unlike float or double.
     */
    @ApiModelProperty("支付金额")
    private BigDecimal payAmount;

    @ApiModelProperty("业务系统编码")
    private String bizSysSeq;

    @ApiModelProperty("医嘱id")
    private String mainId;

    @ApiModelProperty("产品信息")
    private String productInfo;

    /**
     * Only the codes 1 and 2 are documented, and nothing here enforces them; as an Integer the
     * field may also be null.
     */
    @ApiModelProperty("1.药品 2.物流")
    private Integer merchantType;
}
