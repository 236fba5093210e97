/*
 * Holds one XML response record of identifiers and payment amounts from a medical insurance
 * charge, with each private field filled from the child element named in its annotation. Amounts
 * and balances are kept as strings, so callers must parse them before doing arithmetic. Lombok
 * generates the accessors, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.yb.vo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * Field access lets JAXB bind the private fields directly without getters; a missing element
 * leaves its field null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class RegRecipeYjsResVO {

    /**
     * 收费批次号
     */
    @XmlElement(name = "ChrgBchno")
    private String chrgBchno;

    /**
     * 发票号
     */
    @XmlElement(name = "Invono")
    private String invono;

    /**
     * 取药号
     */
    @XmlElement(name = "DrawNo")
    private String drawNo;

    /**
     * 住院/门诊号
     */
    @XmlElement(name = "IptOtpNo")
    private String iptOtpNo;

    /**
     * 人员编号
     */
    @XmlElement(name = "PsnNo")
    private String psnNo;

    /**
     * 就诊ID
     */
    @XmlElement(name = "MdtrtId")
    private String mdtrtId;

    /**
     * 险种类型
     */
    @XmlElement(name = "InsuType")
    private String insuType;

    /**
     * 参保地医保区划
     */
    @XmlElement(name = "InsuplcAdmdvs")
    private String insuplcAdmdvs;

    /**
     * 就诊凭证编号
     */
    @XmlElement(name = "MdtrtCertNo")
    private String mdtrtCertNo;

    /**
     * 就诊凭证类型
     */
    @XmlElement(name = "MdtrtCertType")
    private String mdtrtCertType;

    /**
     * 流水号
     */
    @XmlElement(name = "SerialNo")
    private String serialNo;

    /**
     * Element names match case-sensitively, so a reply sending signNo instead of SignNo leaves
     * this null.
     */
    @XmlElement(name = "SignNo")
    private String signNo;

    /**
     * 医疗费总额
     */
    @XmlElement(name = "MedfeeSumamt")
    private String medfeeSumamt;

    /**
     * 个人账户支付金额
     */
    @XmlElement(name = "AcctPay")
    private String acctPay;

    /**
     * Like the other amounts this keeps the element text as sent, such as "12.50", with no numeric
     * check.
     */
    @XmlElement(name = "HelPay")
    private String helPay;

    /**
     * An empty element yields an empty string, not null, so callers may need to check both.
     */
    @XmlElement(name = "HifpPay")
    private String hifpPay;

    @XmlElement(name = "MafPay")
    private String mafPay;

    /**
     * 其他支付金额
     */
    @XmlElement(name = "OthPay")
    private String othPay;

    /**
     * 现金支付金额
     */
    @XmlElement(name = "PsnCashPay")
    private String psnCashPay;

    /**
     * 全自费金额
     */
    @XmlElement(name = "FulamtOwnpayAmt")
    private String fulamtOwnpayAmt;

    /**
     * 超限价自费金额
     */
    @XmlElement(name = "OverlmtSelfpay")
    private String overlmtSelfpay;

    /**
     * 先行自付金额
     */
    @XmlElement(name = "PreselfpayAmt")
    private String preselfpayAmt;

    /**
     * 符合政策范围金额
     */
    @XmlElement(name = "InscpScpAmt")
    private String inscpScpAmt;

    /**
     * A separate element from PsnOwnAmt below, so the two are never merged or derived from each
     * other.
     */
    @XmlElement(name = "PsnOwnPartAmt")
    private String psnOwnPartAmt;

    /**
     * 个人自负金额
     */
    @XmlElement(name = "PsnOwnAmt")
    private String psnOwnAmt;

    /**
     * 账户余额
     */
    @XmlElement(name = "Balc")
    private String balc;

    /**
     * 订单号
     */
    @XmlElement(name = "OrderNo")
    private String orderNo;

    /**
     * Bound to the element name exactly as spelled, like the next two fields.
     */
    @XmlElement(name = "Ybqzhgzf")
    private String ybqzhgzf;

    @XmlElement(name = "Ybdbzf")
    private String ybdbzf;

    @XmlElement(name = "Ybjtzhzf")
    private String ybjtzhzf;


}
