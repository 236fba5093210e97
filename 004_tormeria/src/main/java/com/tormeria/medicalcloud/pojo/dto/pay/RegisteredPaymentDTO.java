/*
 * Holds the payment details of an appointment registration as plain strings: the order number, the
 * third-party payment serial, the total fee and its split into cash, personal-account and fund
 * parts, the settlement type and the channel. Lombok @Data generates the accessors, equals,
 * hashCode and toString. The amounts are strings, so nothing here checks that they are numbers or
 * that they add up.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 预约挂号支付
 */
@Data
public class RegisteredPaymentDTO {
    private String hospitalCode;
    /**
     *  医疗机构订单号【必传】
     */
    @ApiModelProperty("医疗机构订单号【必传】")
    private String medOrgOrd;
    /**
     *  第三方支付流水号【必传】
     */
    @ApiModelProperty("第三方支付流水号【必传】")
    private String ttpPaySn;
    /**
     * 费用总金额
     */
    @ApiModelProperty("费用总金额")
    private String feeSumamt;
    /**
     * 个人现金自付
     */
    @ApiModelProperty("个人现金自付")
    private String ownPayAmt;
    /**
     * 个人账户支付
     */
    @ApiModelProperty("个人账户支付")
    private String psnAcctPay;
    /**
     * 其中基金支付
     */
    @ApiModelProperty("其中基金支付")
    private String fundPay;
    /**
     * 结算类型【必传】 【ALL:医保自费全部，CASH:只结现金 HI:只结医保】
     */
    @ApiModelProperty("结算类型【必传】 【ALL:医保自费全部，CASH:只结现金 HI:只结医保】")
    private String setlType;
    /**
     * 第三方结算方式【必传】【ALI(医保)、ALI-CASH(自费) 、WX(医保)、WX-CASH(自费)】
     */
    @ApiModelProperty("第三方结算方式【必传】【ALI(医保)、ALI-CASH(自费) 、WX(医保)、WX-CASH(自费)】")
    private String setlCashpayWay;
    /**
     * extData
     */
    @ApiModelProperty("extData")
    private String extData;
    /**
     * 留存参数
     */
    @ApiModelProperty("留存参数")
    private String upldFeeOutPut;
    /**
     * 商户订单号
     */
    @ApiModelProperty("商户订单号")
    private String paySerialNo;

}
