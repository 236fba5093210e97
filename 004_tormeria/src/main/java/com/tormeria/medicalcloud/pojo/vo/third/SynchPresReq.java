/*
 * Prescription-sync request that bundles doctor, department, patient, diagnosis, drug-detail and
 * picture data, with Lombok's @Data supplying its accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.third;

import java.util.List;

import lombok.Data;

@Data
public class SynchPresReq {
    /**
     * The underscore name carries into Lombok's accessors as getAccess_token and setAccess_token.
     */
    private String access_token;
    private String doctorName;   // 医生姓名
    private String hisprescriptionId;   // 处方唯一标示
    private String departmentName;
    private String employeeCardNo;   // 医生工号
    private String hospitalName;   // 医院名称
    private String symptoms;   // 患者主诉
    private String prescriptionType;   // 处方类型
    private String departmentId;
    private String diagnoseName;   // 疾病名称
    /**
     * The amount is held as a String, so this class applies no numeric check or format to it.
     */
    private String medicalFee;   // 处方金额
    private String patientCard;   // 患者卡号
    private String hisPatientId;   // 病人的唯一id
    private String prescriptionsPictureType;   // 图片格式
    private String prescriptionsPicture;   // 处方图片base64
    private List<MesDrugDetail> mesDrugDetailList;
    private MesPatient mesPatient;

}
