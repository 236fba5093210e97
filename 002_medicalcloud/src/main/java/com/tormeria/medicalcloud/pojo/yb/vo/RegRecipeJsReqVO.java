package com.tormeria.medicalcloud.pojo.yb.vo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * 挂号医保结算入参
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class RegRecipeJsReqVO {

    /**
     * 医院编码
     */
    @XmlElement(name = "HospitalCode")
    private String hospitalCode;

    /**
     * 患者标识
     */
    @XmlElement(name = "Pid")
    private String pid;

    /**
     * 证件号
     */
    @XmlElement(name = "CertNo")
    private String certNo;

    /**
     * 订单号
     */
    @XmlElement(name = "OrderNo")
    private String orderNo;

    /**
     * 挂号类型
     */
    @XmlElement(name = "RegType")
    private String regType;

    /**
     * 交易类型
     */
    @XmlElement(name = "TradeType")
    private String tradeType;

    /**
     * 自费金额
     */
    @XmlElement(name = "OwnCost")
    private String ownCost;

    /**
     * 自费支付方式
     */
    @XmlElement(name = "OwnPayType")
    private String ownPayType;

    /**
     * 自费支付流水号
     */
    @XmlElement(name = "OwnPayTransNo")
    private String ownPayTransNo;

    /**
     * 支付流水号
     */
    @XmlElement(name = "PaymentSerialNo")
    private String paymentSerialNo;

    /**
     * 响应类型
     */
    @XmlElement(name = "ResponseType")
    private String responseType;

    /**
     * 医保结算信息
     */
    @XmlElement(name = "InsuSettlement")
    private InsuSettlementReqDTO insuSettlement;
}
