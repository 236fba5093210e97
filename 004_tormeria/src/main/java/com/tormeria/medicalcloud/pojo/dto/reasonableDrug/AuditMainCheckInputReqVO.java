/*
 * Holds the prescription-check request that JAXB writes to, or reads from, a CheckInput XML
 * document. Field access is used, so the annotated fields decide the XML shape, not the getters
 * and setters. INPATIENT and TAG become attributes. The patient, doctor, diagnosis and advice
 * objects become nested Patient, Doctor, Diagnosises and Advices elements, each built from its own
 * class. The accessors only read and write the fields and apply no checks.
 */
package com.tormeria.medicalcloud.pojo.dto.reasonableDrug;

import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainPatientReqVO;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * @Description 审核处方请求对象参数
 */

@ApiModel("审核处方请求对象参数")
@XmlRootElement(name = "CheckInput")
@XmlAccessorType(XmlAccessType.FIELD)
public class AuditMainCheckInputReqVO {
    /**
     * 处方类型
     */
    @ApiModelProperty("处方类型 否表示门诊处方")
    @XmlAttribute(name = "INPATIENT")
    private String inpatient;

    /**
     * 模式 审方模式
     */
    @ApiModelProperty("1 审方 2 提交")
    @XmlAttribute(name = "TAG")
    private String tag;

    /**
     * 患者对象
     */
    @ApiModelProperty("患者对象")
    @XmlElement(name = "Patient")
    private AuditMainPatientReqVO auditMainPatientReqVO;

    /**
     * 医生对象
     */
    @ApiModelProperty("医生对象")
    @XmlElement(name = "Doctor")
    private AuditMainDoctorReqVO auditMainDoctorReqVO;

    /**
     * 诊断对象
     */
    @ApiModelProperty("诊断对象")
    @XmlElement(name = "Diagnosises")
    private AuditMainDiagnosisReqVO auditMainDiagnosisReqVO;

    /**
     * 药品集合
     */
    @ApiModelProperty("药品集合对象")
    @XmlElement(name = "Advices")
    private AuditMainAdvicesReqVO auditMainAdvicesReqVO;


    /**
     * 新增或者删除标识
     */
    @ApiModelProperty("新增或者删除标识  0 新增  1删除")
    private Integer operationFlag;



    /**
     * Getters return the stored value unchanged. The value is null when nothing was set, or when
     * the matching attribute or element was missing from the XML that was read.
     */
    public String getInpatient() {
        return inpatient;
    }

    public String getTag() {
        return tag;
    }

    public AuditMainPatientReqVO getAuditMainPatientReqVO() {
        return auditMainPatientReqVO;
    }

    public AuditMainDoctorReqVO getAuditMainDoctorReqVO() {
        return auditMainDoctorReqVO;
    }

    public AuditMainDiagnosisReqVO getAuditMainDiagnosisReqVO() {
        return auditMainDiagnosisReqVO;
    }

    public AuditMainAdvicesReqVO getAuditMainAdvicesReqVO() {
        return auditMainAdvicesReqVO;
    }

    /**
     * operationFlag has no XML annotation, but field access still maps it, so JAXB writes and
     * reads it as a child element named operationFlag. Because it is an Integer, it is null rather
     * than 0 when absent.
     */
    public Integer getOperationFlag() {
        return operationFlag;
    }

    /**
     * Setters are plain assignments. JAXB fills the fields directly, so any logic added here would
     * not run during unmarshalling.
     */
    public void setInpatient(String inpatient) {
        this.inpatient = inpatient;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAuditMainPatientReqVO(AuditMainPatientReqVO auditMainPatientReqVO) {
        this.auditMainPatientReqVO = auditMainPatientReqVO;
    }

    public void setAuditMainDoctorReqVO(AuditMainDoctorReqVO auditMainDoctorReqVO) {
        this.auditMainDoctorReqVO = auditMainDoctorReqVO;
    }

    public void setAuditMainDiagnosisReqVO(AuditMainDiagnosisReqVO auditMainDiagnosisReqVO) {
        this.auditMainDiagnosisReqVO = auditMainDiagnosisReqVO;
    }

    public void setAuditMainAdvicesReqVO(AuditMainAdvicesReqVO auditMainAdvicesReqVO) {
        this.auditMainAdvicesReqVO = auditMainAdvicesReqVO;
    }

    public void setOperationFlag(Integer operationFlag) {
        this.operationFlag = operationFlag;
    }
}
