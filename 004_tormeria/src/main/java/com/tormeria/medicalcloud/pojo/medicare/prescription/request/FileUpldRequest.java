package com.tormeria.medicalcloud.pojo.medicare.prescription.request;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

/**
 * @Description 处方文件
 */
@Data
public class FileUpldRequest {
    /**
     * Rx_trace_code	处方流水号
     */
    private String rxTraceCode;

    /**
     * HI_Rxno	医保处方编号
     */
    private String hiRxno;

    /**
     * mdtrt_id	就诊ID
     */
    private String mdtrtId;

    /**
     * patn_name	患者姓名
     */
    private String patnName;

    /**
     * psn_cert_type	人员证件类型
     */
    private String psnCertType;

    /**
     * certno	人员证件号码
     */
    private String certno;

    /**
     * fixmedins_name	定点机构名称
     */
    private String fixmedinsName;

    /**
     * 定点机构编码
     */
    private String fixmedinsCode;

    /**
     * dr_code	开方医师编码
     */
    private String drCode;

    /**
     * prsc_dr_name	开方医师姓名
     */
    private String prscDrName;

    /**
     * phar_dept_name	开方科室名称
     */
    private String pharDeptName;

    /**
     * phar_dept_code	开方科室编码
     */
    private String pharDeptCode;

    /**
     * phar_profttl_codg	职称
     */
    private String pharProfttlCodg;

    /**
     * phar_profttl_name	职称名称
     */
    private String pharProfttlName;

    /**
     * phar_code	药师编码（可选）
     */
    private String pharCode;

    /**
     * phar_cert_type	药师证件类型（可选）
     */
    private String pharCertType;

    /**
     * phar_certno	药师证件号码（可选）
     */
    private String pharCertno;

    /**
     * phar_name	药师姓名（可选）
     */
    private String pharName;

    /**
     * phar_prac_cert_no	执业证书编号（可选）
     */
    private String pharPracCertNo;

    /**
     * phar_chk_time	审方时间（可选）
     */
    private String pharChkTime;

    /**
     * rx_file	处方内容文件
     */
    private String rxFile;

    /**
     * sign_digest	处方摘要签名结果
     */
    private String signDigest;

    /**
     * extras	其他信息
     */
    private String extras;

    /**
     * 机构编码
     */
    @JSONField(serialize = false)
    private String organCode;
}
