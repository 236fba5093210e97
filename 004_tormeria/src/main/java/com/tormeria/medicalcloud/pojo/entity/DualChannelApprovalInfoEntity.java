/*
 * Holds one dual-channel approval record that combines patient identity and insurance details, the
 * prescribing doctor, document photos, signatures, diagnosis and drug data. Lombok @Data generates
 * accessors, equals, hashCode and toString for the fields declared here, on top of whatever
 * BaseEntity contributes.
 */
package com.tormeria.medicalcloud.pojo.entity;

import java.util.Date;
import lombok.Data;

@Data
public class DualChannelApprovalInfoEntity extends BaseEntity {
    private String patientId;
    private String patientName;
    private String patientIdCard;
    private String patientCardNo;
    private String patientCardNoType;
    private String patientPhone;
    private String doctorId;
    private String doctorName;
    /**
     * The Integer codes personnelType, hospFlag, status, isFirst and belong are nullable wrappers,
     * so an unset value stays null rather than defaulting to zero.
     */
    private Integer personnelType;
    private String insuredTerritory;
    private String workPlace;
    private String medicalInstitution;
    private String retailPharmacies;
    private Integer hospFlag;
    private String idPhoto;
    private String identityPhotoFront;
    private String identityPhotoOpposite;
    private String socialSecurityCardPhoto;
    private String patientSign;
    private Integer status;
    private Date diagnosisTime;
    private Integer isFirst;
    private Date startTime;
    private Date endTime;
    private String diagnosticJudgment;
    private String drugInfo;
    private String drugUsage;
    private String medicalCode;
    private String treatmentPlan;
    /**
     * Both amounts are strings, so any arithmetic or comparison on them must parse them first.
     */
    private String usedAmount;
    private String purchasedDrugAmount;
    private Integer belong;
    private String combinedMedication;
    private String doctorSign;
    private String recordRemark;
    private Date doctorSubmitTime;
    private Date transitTime;
    private String appCode;
    private String medicalInsuranceCardNumber;
    private String deptRemark;
    private String doctorDept;
    private String userId;

}
