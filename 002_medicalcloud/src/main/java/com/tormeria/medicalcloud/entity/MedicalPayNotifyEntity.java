/*
 * MyBatis-Plus entity mapped to medical_pay_notify; each instance holds the fields of one stored
 * payment notification. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * medical_pay_notify 实体类
 */
@TableName("medical_pay_notify")
@Data
public class MedicalPayNotifyEntity {

    /**
     * With IdType.AUTO the database assigns the key on insert, so id stays null on a new instance
     * until it is saved.
     */
    @TableId(type = IdType.AUTO)

    private Integer id;

    @ApiModelProperty(value = "回调类型")
    private String callType;

    @ApiModelProperty(value = "费用总额")
    private BigDecimal feeSumamt;

    @ApiModelProperty(value = "基金支付金额")
    private BigDecimal fundPay;

    @ApiModelProperty(value = "交易时间")
    private String hiChrgTime;

    @ApiModelProperty(value = "院内订单号")
    private String medOrgOrd;

    @ApiModelProperty(value = "移动支付订单号")
    private String payOrdId;

    /**
     * Kept as a free string. The documented codes ALL, CASH and HI are not checked by this class.
     */
    @ApiModelProperty(value = "ALL:医保自费全部，CASH:只结现金 HI:只结医保")
    private String setlType;

    @ApiModelProperty(value = "自费金额")
    private BigDecimal ownpayAmt;

    @ApiModelProperty(value = "个人账户支付金额")
    private BigDecimal psnAcctPay;

    @ApiModelProperty(value = "第三方渠道交易流水号")
    private String ttpPaySn;

    @ApiModelProperty(value = "留存参数")
    private String upldFeeOutPut;

    @ApiModelProperty(value = "payToken")
    private String payToken;

    /**
     * Also a free string. WX and ALI are the documented values, but nothing here enforces them.
     */
    @ApiModelProperty(value = "第三方支付渠道 微信:WX 支付宝:ALI")
    private String setlCashPayWay;

    @ApiModelProperty(value = "医保扩展数据")
    private String jsonStringExtData;
}
