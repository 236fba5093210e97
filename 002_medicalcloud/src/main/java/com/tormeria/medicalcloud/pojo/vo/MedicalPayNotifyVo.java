/*
 * Holds the data of a medical-insurance payment callback; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString, so callers fill and read it field by field.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class MedicalPayNotifyVo  {
    @ApiModelProperty(value = "回调类型")
    private String callType ;
    /**
     * Amounts are BigDecimal so money values keep exact decimal digits.
     */
    @ApiModelProperty(value = "费用总额")
    private BigDecimal feeSumamt ;
    @ApiModelProperty(value = "基金支付金额")
    private BigDecimal fundPay ;
    @ApiModelProperty(value = "交易时间")
    private String hiChrgTime ;
    @ApiModelProperty(value = "院内订单号")
    private String medOrgOrd ;
    @ApiModelProperty(value = "移动支付订单号")
    private String payOrdId ;
    /**
     * Stored as a plain string; this class does not check it against the three listed codes.
     */
    @ApiModelProperty(value = "ALL:医保自费全部，CASH:只结现金 HI:只结医保")
    private String setlType ;
    @ApiModelProperty(value = "自费金额")
    private BigDecimal ownpayAmt ;
    @ApiModelProperty(value = "个人账户支付金额")
    private BigDecimal psnAcctPay ;
    @ApiModelProperty(value = "第三方渠道交易流水号")
    private String ttpPaySn ;
    @ApiModelProperty(value = "第三方支付渠道 微信:WX 支付宝:ALI")
    private String setlCashPayWay ;
    private String ecCode ;
    private String hiDocSn ;
    private String hiRgstSn ;
    private String orgCodg ;
    private String orgName ;
    private String traceTime ;
    private String upldFeeOutPut ;
    /**
     * The extension data is held twice, as an ExtDataVo object and as a string, and neither setter
     * updates the other.
     */
    @ApiModelProperty(value = "医保扩展数据")
    private ExtDataVo extData;
    @ApiModelProperty(value = "医保扩展数据")
    private String jsonStringExtData;
}
