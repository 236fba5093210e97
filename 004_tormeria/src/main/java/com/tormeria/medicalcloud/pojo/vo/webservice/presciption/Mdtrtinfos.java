/*
 * Holds one visit's details for a prescription web-service exchange as a JAXB-bound XML element.
 * It covers the visit and patient identity, the prescribing department, diagnosis and disease
 * data, insurance settlement type, fees and a first-diagnosis flag. Every field is a String,
 * including age, registration fee and total amount. So no numeric parsing, range check or unit
 * conversion happens here, and callers must interpret those values themselves. An element missing
 * from the incoming XML leaves its field null rather than failing unmarshalling.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice.presciption;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@XmlRootElement(name = "mdtrtinfos")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class Mdtrtinfos {

    /**
     * 医疗就诊号
     */
    @XmlElement(name="mdtrtId")
    private String mdtrtId;

    /**
     * 是否门急诊
     */
    @XmlElement(name="caty")
    private String caty;

    /**
     * 就诊类型
     */

    @XmlElement(name="medType")
    private String medType;

    /**
     * 急诊号
     */
    @XmlElement(name="iptOtpNo")
    private String iptOtpNo;

    /**
     * 门诊住院标志
     */
    @XmlElement(name="otpIptFlag")
    private String otpIptFlag;

    /**
     * 个人编号
     */
    @XmlElement(name="psnNo")
    private String psnNo;

    /**
     * 就诊人姓名
     */
    @XmlElement(name="patnName")
    private String patnName;

    /**
     * 证件类型
     */
    @XmlElement(name="psnCertType")
    private String psnCertType;

    /**
     * 证件号码
     */
    @XmlElement(name="certno")
    private String certno;

    /**
     * 年龄
     */
    @XmlElement(name="patnAge")
    private String patnAge;

    /**
     * 性别
     */
    @XmlElement(name="gend")
    private String gend;

    /**
     * 处方科室名称
     */
    @XmlElement(name="prscDeptName")
    private String prscDeptName;

    /**
     * 处方科室代码
     */
    @XmlElement(name="prscDeptCode")
    private String prscDeptCode;

    /**
     * 就诊时间
     */
    @XmlElement(name="mdtrtTime")
    private String mdtrtTime;

    /**
     * 病种编码
     */
    @XmlElement(name="diseCodg")
    private String diseCodg;

    /**
     * 病种名称
     */
    @XmlElement(name="diseName")
    private String diseName;

    /**
     * 特病标志
     */
    @XmlElement(name="spDiseFlag")
    private String spDiseFlag;

    /**
     * 主要诊断编码
     */
    @XmlElement(name="maindiagCode")
    private String maindiagCode;

    /**
     * 主要诊断名称
     */
    @XmlElement(name="maindiagName")
    private String maindiagName;

    /**
     * 病情描述
     */
    @XmlElement(name="diseCondDscr")
    private String diseCondDscr;

    /**
     * 医保费用结算类型
     */
    @XmlElement(name="hiFeesetlType")
    private String hiFeesetlType;

    /**
     * 医保结算类型名称
     */
    @XmlElement(name="hiFeesetlName")
    private String hiFeesetlName;

    /**
     * 挂号费
     */
    @XmlElement(name="rgstFee")
    private String rgstFee;

    /**
     * 实际消费的费用总金额
     */
    @XmlElement(name="medfeeSumamt")
    private String medfeeSumamt;

    /**
     * 首次诊断标志
     */
    @XmlElement(name="fstdiagFlag")
    private String fstdiagFlag;
}
