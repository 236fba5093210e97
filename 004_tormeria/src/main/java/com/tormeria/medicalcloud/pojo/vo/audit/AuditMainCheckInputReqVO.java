/*
 * Binds the whole prescription check request to a CheckInput XML document through JAXB field
 * access. The inpatient flag and tag are attributes of the root, while patient, doctor, diagnosis
 * and drug list are nested objects written as child elements under the names given here. When
 * nested, those names take the place of the nested classes' own root element names. Fields left
 * null are left out of the output.
 */
package com.tormeria.medicalcloud.pojo.vo.audit;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@ApiModel("审核处方请求对象参数")
@XmlRootElement(name = "CheckInput")
@XmlAccessorType(XmlAccessType.FIELD)
public class AuditMainCheckInputReqVO {

    @ApiModelProperty(value = "处方类型 否表示门诊处方")
    @XmlAttribute(name = "INPATIENT")
    private String inpatient;

    /**
     * Kept as a String, so the request carries the value as text and nothing in this class checks
     * it against the listed values.
     */
    @ApiModelProperty(value = "1 审方 2 提交")
    @XmlAttribute(name = "TAG")
    private String tag;

    /**
     * The Java field names differ from the element names, so renaming a field leaves the XML
     * unchanged, while editing an annotation changes what the receiver of the document sees.
     */
    @ApiModelProperty(value = "患者对象")
    @XmlElement(name = "Patient")
    private AuditMainPatientReqVO auditMainPatientReqVO;

    @XmlElement(name = "Doctor")
    @ApiModelProperty(value = "医生对象")
    private AuditMainDoctorReqVO auditMainDoctorReqVO;

    @ApiModelProperty(value = "诊断对象")
    @XmlElement(name = "Diagnosises")
    private AuditMainDiagnosisReqVO auditMainDiagnosisReqVO;

    @ApiModelProperty(value = "药品集合对象")
    @XmlElement(name = "Advices")
    private AuditMainAdvicesReqVO auditMainAdvicesReqVO;

    /**
     * Has no XML annotation, yet field access still binds it, as a child element named after the
     * field itself, operationFlag.
     */
    @ApiModelProperty(value = "新增或者删除标识  0 新增  1删除")
    private Integer operationFlag;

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

    public Integer getOperationFlag() {
        return operationFlag;
    }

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
