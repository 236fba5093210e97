/*
 * Entity saving a prescription response: trace and insurance numbers, file content, signature
 * data, status, PDF location and doctor details.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.entity;

import com.tormeria.medicalcloud.pojo.entity.BaseEntity;
import lombok.Data;

/**
 *  处方返回信息保存
 */
@Data
public class MedicalPresInfoEntity extends BaseEntity{
    private String rxTraceCode;//处方业务流水号
    private String hiRxno;//医保处方编号
    private String rxFile;//处方文件内容
    private String signDigest;//接口交易报文-签名摘要
    private String signCertSn;//接口交易报文-加密证书序列号
    private String signCertDn;//接口交易报文-加密证书DN
    private String rxStasCodg;//处方状态代码
    private String rxStasName;//处方状态名称
    private String mainId;
    private String pdfAddress;//处方PDF地址
    private String drCode;
    private String drCertno;
    private String drName;
    /**
     * Error text stored next to the status fields; no check ties it to rxStasCodg.
     */
    private String errInfo;
}
