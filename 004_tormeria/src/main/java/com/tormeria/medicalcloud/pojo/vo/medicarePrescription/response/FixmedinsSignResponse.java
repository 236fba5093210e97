/*
 * Holds the signed prescription PDF file, its digest, certificate serial number and subject, and a
 * PDF address.
 */
package com.tormeria.medicalcloud.pojo.vo.medicarePrescription.response;

import lombok.Data;

@Data
public class FixmedinsSignResponse {

    //定点医药机构处方签名PDF文件
    private String rxFile;

    //摘要
    private String signDigest;

    //签名证书序列号
   private String signCertSn;

    //签名证书主题
    private String signCertDn;

    //pdf地址
    private String pdfAddress;
}
