package com.tormeria.medicalcloud.pojo.vo.medicarePrescription;

import java.io.Serializable;

import lombok.Data;

/**
 * 查询参保人身份信息
 */
@Data
public class YbUserInfoEntrty implements Serializable {
    /**
     * 调用方法代码
     */
    private String methodCode;

    /**
     * 业务流水号
     */
    private String businessId;

    /**
     * 就诊凭证类型
     */
    private String mdtrt_cert_type;

    /**
     * 就诊凭证编号
     */
    private String mdtrt_cert_no;

    /**
     * 人员证件类型
     */
    private String psn_cert_type;

    /**
     * 证件号码
     */
    private String certno;

    /**
     * 人员姓名
     */
    private String psn_name;

    /**
     * 人员编号
     */
    private String psn_no;

    /**
     * 性别
     */
    private String gend;

    /**
     * 出生日期
     */
    private String brdy;

    /**
     * 民族
     */
    private String naty;

    /**
     * 年龄
     */
    private String age;

    /**
     * 参保地医保区划
     */
    private String insuplc_admdvs;

    /**
     * 参保信息人员参保日期
     */
    private String psn_insu_date;

    /**
     * 公务员标志
     */
    private String cvlserv_flag;

    /**
     * 帐户余额
     */
    private String balc;

    /**
     * 单位名称
     */
    private String emp_name;

    /**
     * 人员类别
     */
    private String psn_type;

    /**
     * 人员参保状态
     */
    private String psn_insu_stas;

    /**
     * 险种类型
     */
    private String insutype;
}
