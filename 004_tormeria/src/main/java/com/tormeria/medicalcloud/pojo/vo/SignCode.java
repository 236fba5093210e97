package com.tormeria.medicalcloud.pojo.vo;

/**
 * 医生签名编码和 患者签名编码
 */
public class SignCode {

    /**
     * 医生签名编码
     */
    private String doctorCode;

    /**
     * 患者签名编码
     */
    private String patientCode;
}
