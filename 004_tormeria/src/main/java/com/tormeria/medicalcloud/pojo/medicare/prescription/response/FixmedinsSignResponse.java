/*
 * Lombok @Data holder for the result of institution signing and upload, where every field,
 * including the signature and certificate values, is a plain String.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.response;

import lombok.Data;

/**
 * @Descripiton 定点医药机构签名及上传
 **/
@Data
public class FixmedinsSignResponse {
    private String rxFile;
    private String signDigest;
    private String signCertSn;
    private String signCertDn;
    private String pdfAddress;
}
