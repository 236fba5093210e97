/*
 * Holds a response record that JAXB reads from or writes to XML: each private field maps to the
 * child element named in its annotation, and Lombok supplies accessors, equals, hashCode and
 * toString. Every value, amounts included, is a String, and an absent element leaves its field
 * null.
 */
package com.tormeria.medicalcloud.pojo.yb.vo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * Field access makes JAXB bind the private fields directly, so the Lombok getters play no part in
 * mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class PresRecipeYjsResVO {

    /**
     * Element names are case-sensitive; if one stops matching the incoming XML, that field
     * silently stays null.
     */
    @XmlElement(name = "OrderNo")
    private String orderNo;

    /**
     * 住院/门诊号
     */
    @XmlElement(name = "IptOtpNo")
    private String iptOtpNo;

    @XmlElement(name = "DrawNo")
    private String drawNo;

    /**
     * 人员编号
     */
    @XmlElement(name = "PsnNo")
    private String psnNo;

    /**
     * 险种类型
     */
    @XmlElement(name = "InsuType")
    private String insuType;

    /**
     * 就诊凭证编号
     */
    @XmlElement(name = "MdtrtCertNo")
    private String mdtrtCertNo;

    @XmlElement(name = "MdtrtCertType")
    private String mdtrtCertType;

    @XmlElement(name = "SignNo")
    private String signNo;

    @XmlElement(name = "InsuplcAdmdvs")
    private String insuplcAdmdvs;

    @XmlElement(name = "MdtrtId")
    private String mdtrtId;

    /**
     * Amounts stay strings, so callers must parse them, and nothing here enforces a number format.
     */
    @XmlElement(name = "MedfeeSumamt")
    private String medfeeSumamt;

    @XmlElement(name = "FulamtOwnpayAmt")
    private String fulamtOwnpayAmt;

    @XmlElement(name = "OverlmtSelfpay")
    private String overlmtSelfpay;

    @XmlElement(name = "PreselfpayAmt")
    private String preselfpayAmt;

    @XmlElement(name = "InscpScpAmt")
    private String inscpScpAmt;

    @XmlElement(name = "AcctPay")
    private String acctPay;

    @XmlElement(name = "HelPay")
    private String helPay;

    @XmlElement(name = "HifpPay")
    private String hifpPay;

    @XmlElement(name = "MafPay")
    private String mafPay;

    @XmlElement(name = "OthPay")
    private String othPay;

    @XmlElement(name = "PsnCashPay")
    private String psnCashPay;

    @XmlElement(name = "PsnOwnPartAmt")
    private String psnOwnPartAmt;

    @XmlElement(name = "PsnOwnAmt")
    private String psnOwnAmt;

    @XmlElement(name = "Balc")
    private String balc;

    @XmlElement(name = "Ybdbzf")
    private String ybdbzf;

    @XmlElement(name = "Ybjtzhzf")
    private String ybjtzhzf;

    @XmlElement(name = "Ybqzhgzf")
    private String ybqzhgzf;
}
