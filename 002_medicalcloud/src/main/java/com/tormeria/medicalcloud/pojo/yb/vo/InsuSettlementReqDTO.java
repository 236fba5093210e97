/*
 * Holds the fields of a medical insurance settlement request and maps each one to a named XML
 * element through JAXB annotations. Lombok's @Data generates getters, setters, equals, hashCode
 * and toString for all twenty fields. Every value, including the fee amounts, is kept as a String,
 * so no numeric parsing or validation happens here.
 */
package com.tormeria.medicalcloud.pojo.yb.vo;

import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class InsuSettlementReqDTO {

    //住院门/急诊号
    @XmlElement(name = "IptOtpNo")
    private String iptOtpNo;

    //支取单据编号
    @XmlElement(name = "DrawNo")
    private String drawNo;

    //人员编号
    @XmlElement(name = "PsnNo")
    private String psnNo;

    //险种类型
    @XmlElement(name = "InsuType")
    private String insuType;

    //就诊凭证编号
    @XmlElement(name = "MdtrtCertNo")
    private String mdtrtCertNo;

    //就诊凭证类型
    @XmlElement(name = "MdtrtCertType")
    private String mdtrtCertType;

    //签到编号
    @XmlElement(name = "SignNo")
    private String signNo;

    //参保地医保区划
    @XmlElement(name = "InsuplcAdmdvs")
    private String insuplcAdmdvs;

    //就诊 ID
    @XmlElement(name = "MdtrtId")
    private String mdtrtId;

    //医疗费总额
    @XmlElement(name = "MedfeeSumamt")
    private String medfeeSumamt;

    //全自费费用金额
    @XmlElement(name = "FulamtOwnpayAmt")
    private String fulamtOwnpayAmt;

    //超限价自费费用
    @XmlElement(name = "OverlmtSelfpay")
    private String overlmtSelfpay;

    //先行自付金额
    @XmlElement(name = "PreselfpayAmt")
    private String preselfpayAmt;

    //符合政策范围金额
    @XmlElement(name = "InscpScpAmt")
    private String inscpScpAmt;

    //个人结算方式
    @XmlElement(name = "PsnSetlway")
    private String psnSetlway;

    //收费批次号
    @XmlElement(name = "ChrgBchno")
    private String chrgBchno;

    //发票号
    @XmlElement(name = "Invono")
    private String invono;

    //流水号
    @XmlElement(name = "SerialNo")
    private String serialNo;

    //医疗类别
    @XmlElement(name = "MedType")
    private String medType;

    //个人账户使用标志
    @XmlElement(name = "AcctUsedFlag")
    private String acctUsedFlag;

}
