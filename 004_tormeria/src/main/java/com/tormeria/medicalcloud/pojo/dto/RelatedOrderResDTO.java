/*
 * Holds one related business order for a response: its business name and numbers, the doctor,
 * patient and department, an amount and the patient's identity data. Lombok @Data generates the
 * accessors.
 */
package com.tormeria.medicalcloud.pojo.dto;

import java.math.BigDecimal;
import lombok.Data;

@Data
public class RelatedOrderResDTO {

    /**
     * 业务名
     * */
    private String businessName;

    /**
     * 业务单号
     * */
    private String orderNo;

    /**
     * 医生名
     * */
    private String DoctorName;

    /**
     * 用户名
     * */
    private String patientName;

    /**
     * 科室名
     * */
    private String deptName;


    /**
     * Amount stored as a BigDecimal, which keeps decimal values exact where a double would round
     * them.
     */
    private BigDecimal price;

    /**
     * 身份证
     * */
    private String patientCredNo;
    /**
     * 住院患者就诊流水号
     * */
    private String admissionId;
    /**
     * 处方单号
     * */
    private String mainId;



}
