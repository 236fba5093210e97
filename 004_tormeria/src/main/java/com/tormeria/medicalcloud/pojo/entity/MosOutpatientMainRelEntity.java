/*
 * Holds one row linking a record identified by xId to an archive identified by mainId, together
 * with order, admission, registration and x-prefixed audit fields, as a plain Serializable bean
 * with hand-written accessors. It defines no equals, hashCode or toString, so instances compare by
 * identity and print in the default Object form. Each getter returns the field as stored and each
 * setter overwrites it with no checks, so nulls pass through both.
 */
package com.tormeria.medicalcloud.pojo.entity;

import java.io.Serializable;
import java.util.Date;

public class MosOutpatientMainRelEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized instances readable after edits that Java
     * serialization treats as compatible, such as adding a field.
     */
    private static final long serialVersionUID = -50686951678859490L;
    /**
     * 咨询关联问诊档案表id
     */
    private String xId;

    /**
     * 问诊档案表id
     */
    private String mainId;

    /**
     * 疾病诊断
     */
    private String diseaseLable;

    /**
     * 疾病描述
     */
    private String diseaseDescription;

    /**
     * 求医目的
     */
    private String needHelp;

    private String tags;

    private String orderId;

    private String admissionId;

    private String appCode;

    /**
     * status is a boxed Integer, so null means unset and callers must check it before unboxing.
     */
    private Integer status;

    private Date xCreateTime;

    private Date xUpdateTime;

    /**
     * xVersion starts null, and nothing in this class increments it.
     */
    private Long xVersion;

    private String xRemark;
    /**
     * 病历号
     */
    private String medicalRecordNo;
    /**
     * 门诊挂号流水号
     */
    private String hisRegNo;
    /**
     * 交易流水号
     */
    private String orderSeq;

    /**
     * tags is stored and returned unchanged; this class neither splits nor validates it.
     */
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
    /**
     * 咨询关联问诊档案表id
     */
    public String getXId() {
        return xId;
    }

    /**
     * 咨询关联问诊档案表id
     */
    public void setXId(String xId) {
        this.xId = xId;
    }

    /**
     * 问诊档案表id
     */
    public String getMainId() {
        return mainId;
    }

    /**
     * 问诊档案表id
     */
    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    /**
     * 疾病诊断
     */
    public String getDiseaseLable() {
        return diseaseLable;
    }

    /**
     * 疾病诊断
     */
    public void setDiseaseLable(String diseaseLable) {
        this.diseaseLable = diseaseLable;
    }

    /**
     * 疾病描述
     */
    public String getDiseaseDescription() {
        return diseaseDescription;
    }

    /**
     * 疾病描述
     */
    public void setDiseaseDescription(String diseaseDescription) {
        this.diseaseDescription = diseaseDescription;
    }
    /**
     * 求医目的
     */
    public String getNeedHelp() {
        return needHelp;
    }

    /**
     * 求医目的
     */
    public void setNeedHelp(String needHelp) {
        this.needHelp = needHelp;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAdmissionId() {
        return admissionId;
    }

    public void setAdmissionId(String admissionId) {
        this.admissionId = admissionId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Under java.beans naming rules, getXCreateTime names a property XCreateTime with the capital
     * X kept, which differs from the field xCreateTime; the same holds for the other x-prefixed
     * accessors.
     */
    public Date getXCreateTime() {
        return xCreateTime;
    }

    public void setXCreateTime(Date xCreateTime) {
        this.xCreateTime = xCreateTime;
    }

    public Date getXUpdateTime() {
        return xUpdateTime;
    }

    public void setXUpdateTime(Date xUpdateTime) {
        this.xUpdateTime = xUpdateTime;
    }

    public Long getXVersion() {
        return xVersion;
    }

    public void setXVersion(Long xVersion) {
        this.xVersion = xVersion;
    }

    public String getXRemark() {
        return xRemark;
    }

    public void setXRemark(String xRemark) {
        this.xRemark = xRemark;
    }

    public String getMedicalRecordNo() {
        return medicalRecordNo;
    }

    public void setMedicalRecordNo(String medicalRecordNo) {
        this.medicalRecordNo = medicalRecordNo;
    }

    public String getHisRegNo() {
        return hisRegNo;
    }

    public void setHisRegNo(String hisRegNo) {
        this.hisRegNo = hisRegNo;
    }

    /**
     * orderSeq is held apart from orderId, so setting one never changes the other.
     */
    public String getOrderSeq() {
        return orderSeq;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }
}
