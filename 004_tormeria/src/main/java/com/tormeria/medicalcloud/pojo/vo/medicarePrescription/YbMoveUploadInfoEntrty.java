/*
 * Carries one prescription's medical-insurance settlement data in a single object: the patient's
 * identity and insurance type, the prescribing doctor and department, visit and diagnosis codes,
 * the fee total, and payment-order details such as the authorization code, token and cashier link.
 * It has no logic of its own. Every field is a String, so amounts such as the prescription total
 * and deposit travel as text, and callers must parse them.
 */
package com.tormeria.medicalcloud.pojo.vo.medicarePrescription;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields. Because psn_no
 * keeps its underscore, its accessors are getPsn_no and setPsn_no, unlike the camel-case names
 * elsewhere. The fields insutype and insuCode are both described as insurance type but are stored
 * and compared separately.
 */
@Data
public class YbMoveUploadInfoEntrty implements Serializable {

    /**
     * 代码
     */
    private String methodCode;

    /**
     * 人员编号
     */
    private String psn_no;

    /**
     * 开单机构
     */
    private String orgCodg;

    /**
     * 险种类型
     * 社保信息-险种
     */
    private String insutype;

    /**
     * 医保端领量单号
     * 处方号
     */
    private String medOrgOrd;

    /**
     * 申请人身份证号
     */
    private String idNo;

    /**
     * 申请人姓名
     * 患者姓名
     */
    private String userName;

    /**
     * 证件类型
     */
    private String idType;

    /**
     * 险种类型
     */
    private String insuCode;

    /**
     * 开单门诊号
     */
    private String iptOtpNo;

    /**
     * 开单医生工号(资格证号)
     * 开方医生资格证号
     */
    private String atddrNo;

    /**
     * 开单医生
     * 开方医生
     */
    private String drName;

    /**
     * 开单科室代码
     * 开单科室代码（科室编号），可能与字典科室代码不一致
     */
    private String deptCode;

    /**
     * 开单科室
     * 科室名称
     */
    private String deptName;

    /**
     * 科室类别
     */
    private String caty;

    /**
     * 医保就医登记号
     */
    private String mdtrtId;

    /**
     * 就诊类别
     */
    private String medType;

    /**
     * 费用类别
     */
    private String feeType;

    /**
     * 开方总金额
     */
    private String medfeeSumamt;

    /**
     * 个账使用标志
     */
    private String acctUsedFlag;

    /**
     * 慢病标识
     */
    private String mainCondDscr;

    /**
     * 疾病代码
     */
    private String diseCodg;

    /**
     * 疾病名称
     * 主要诊断名称
     */
    private String diseName;

    /**
     * 结算方式
     */
    private String psnSetlway;

    /**
     * 收费凭据号
     */
    private String chrgBchno;

    /**
     * 公立医院改革标志
     */
    private String pubHospRfomFlag;

    /**
     * 处方发票号
     */
    private String invono;

    /**
     * 授权码
     */
    private String payAuthNo;

    /**
     * 就诊凭证类型
     */
    private String mdtrtCertType;

    /**
     * 支付订单号
     */
    private String payOrdId;

    /**
     * 支付token
     */
    private String payToken;

    /**
     * 收银台链接
     */
    private String cashierUrl;

    /**
     * 扩展信息
     */
    private String extData;

    /**
     * 支付凭证
     */
    private String payAuthNoResponse;

    /**
     * 处方预交金
     */
    private String deposit;
}
