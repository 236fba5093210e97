/*
 * Holds the parameters for querying a medical insurance settlement order: the person's identity,
 * institution codes, the platform and payment order numbers, and an electronic voucher token, all
 * as strings.
 */
package com.tormeria.medicalcloud.pojo.vo.yibao;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field; any field not
 * set stays null.
 */
@Data
public class QueryMedicalSettlementOrderRequest {

    /**
     * 支付接口的扩展字段
     */
    private String expContent;
    /**
     * 个人证件号码
     */
    private String idNo;
    /**
     * 证件类别
     */
    private String idType;
    /**
     * 原卡归属收单机构编码
     */
    private String orgCodg;
    /**
     * 定点医药机构编号
     */
    private String organCode;
    /**
     * 第三方平台订单号
     */
    private String outTradeNo;
    /**
     * 支付订单号
     */
    private String payOrdId;
    /**
     * 电子凭证码Token
     */
    private String payToken;
    /**
     * 个人姓名
     */
    private String userName;
}
