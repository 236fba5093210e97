package com.tormeria.medicalcloud.pojo.yb;

import lombok.Data;

/**
 * Visit details; per the field comments, certType and certno become optional once psnNo is given.
 */
@Data
public class YbMdtrtinfo {

    /**
     * 就医登记号
     */
    private String mdtrtId;

    /**
     * 就诊类型 1-住院   2-门诊
     */
    private String medType;

    /**
     * 门诊号
     */
    private String iptOtpNo;

    /**
     * 门诊标记
     */
    private String otpIptFlag;

    /**
     * 医保电子凭证打印的个人编号，传递此编号时为0903交易
     */
    private String psnNo;

    /**
     * 患者姓名
     */
    private String patnName;

    /**
     * 证件类型 传递 psnNo（个人编号）时，非必传；其他必传
     */
    private String psnCertType;

    /**
     * 证件号码 传递 psnNo（个人编号）时，非必传；其他必传
     */
    private String certno;

    /**
     * 年龄
     */
    private String patnAge;

    /**
     * 性别 1-男 2-女
     */
    private String gend;

    /**
     * 参保所属医保区划
     */
    private String insuplcAdmdvs;

    /**
     * 医生编号
     */
    private String drCode;

    /**
     * 医生姓名
     */
    private String drName;
}
