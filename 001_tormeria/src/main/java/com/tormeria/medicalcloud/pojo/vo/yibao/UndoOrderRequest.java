/*
 * Holds the data for undoing an earlier payment order: the original payOrdId, the person's name
 * and ID, the insured area code, institution code, token and payment authorization code.
 */
package com.tormeria.medicalcloud.pojo.vo.yibao;

import lombok.Data;

/**
 * Because insuplc_admdvs is snake_case, Lombok names its accessors getInsuplc_admdvs and
 * setInsuplc_admdvs.
 */
@Data
public class UndoOrderRequest {
    /**
     * 支付接口的扩展字段
     */
    private String extData;
    /**
     * 个人证件号码
     */
    private String idNo;
    /**
     * 证件类别
     */
    private String idType;
    /**
     * 参保地医保区划
     */
    private String insuplc_admdvs;
    /**
     * 原交易记录的支付订单号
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
    /**
     * 定点医药机构编号
     */
    private String organCode;

    /**
     * 支付授权码
     */
    private String payAuthNo;
}
