package com.tormeria.medicalcloud.pojo.medicare.prescription.request;

import lombok.Data;

@Data
public class Mdtrtinfo {

    /**
     * 诊断机构名称 M
     */
    private String fixmedinsName;

    /**
     * 诊断机构编号 R
     */
    private String fixmedinsCode;

    /**
     * 就诊ID C
     */
    private String mdtrtId;

    /**
     * 医疗类别 M
     */
    private String medType;

    /**
     * 住院/门诊号 M
     */
    private String iptOtpNo;

    /**
     * 住院门诊标志 M
     */
    private String otpIptFlag;

    /**
     * 人员编号 M
     */
    private String psnNo;

    /**
     * 人员姓名 M
     */
    private String patnName;

    /**
     * 人员证件类型 M
     */
    private String psnCertType;

    /**
     * 证件号码
     */
    private String certno;

    /**
     * 年龄
     */
    private String patnAge;

    /**
     * 身高
     */
    private String patnHgt;

    /**
     * 体重
     */
    private String patnWt;

    /**
     * 性别
     */
    private String gend;

    /**
     * 计划生育服务管理类型
     */
    private String birctrlType;

    /**
     * 妊娠类型
     */
    private String matnType;

    /**
     * 孕周数值
     */
    private String gesoVal;

    /**
     * 新生儿标志
     */
    private String nwbFlag;

    /**
     * 新生儿年龄
     */
    private String nwbAge;

    /**
     * 哺乳期标志
     */
    private String suckPrdFlag;

    /**
     * 过敏史
     */
    private String algsHis;

    /**
     * 科别名称 M
     */
    private String prscDeptName;

    /**
     * 科别编码 M
     */
    private String prscDeptCode;

    /**
     * 处方医生编码 M
     */
    private String drCode;

    /**
     * 处方医生名称 M
     */
    private String prscDrName;

    /**
     * 处方医生证件类型 R
     */
    private String prscDrCertType;

    /**
     * 处方医生证件号码 R
     */
    private String prscDrCertno;

    /**
     * 主治医师职称编码
     */
    private String drProfttlCodg;

    /**
     * 主治医师职称名称
     */
    private String drProfttlName;

    /**
     * 主治医师科室编号
     */
    private String drDeptCode;

    /**
     * 主治医师科室名称
     */
    private String drDeptName;

    /**
     * 科别
     */
    private String caty;

    /**
     * 入院/就诊时间 M
     */
    private String mdtrtTime;

    /**
     * 疾病编码
     */
    private String diseCodg;

    /**
     * 疾病名称
     */
    private String diseName;

    /**
     * 特病单病种标志
     */
    private String spDiseFlag;

    /**
     * 主诊断编码
     */
    private String maindiagCode;

    /**
     * 主诊断名称
     */
    private String maindiagName;

    /**
     * 疾病情况说明
     */
    private String diseCondDscr;

    /**
     * 交易类型
     */
    private String hiFeesetlType;

    /**
     * 交易名称
     */
    private String hiFeesetlName;

    /**
     * 挂号费
     */
    private String rgstFee;

    /**
     * 医疗总费用累计
     */
    private String medfeeSumamt;

    /**
     * 初次诊疗标志
     */
    private String fstdiagFlag;

    /**
     * 扩展
     */
    private String extras;

}
