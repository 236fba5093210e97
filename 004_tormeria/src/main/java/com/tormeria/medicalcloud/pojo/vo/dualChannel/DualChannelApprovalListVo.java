/*
 * Describes one row of a dual-channel approval list: record key and creation time, patient
 * identity and age, doctor and department, insurance type and territory, hospitalisation flag,
 * approval status and three milestone times. Fields are filled through setters after the
 * no-argument constructor. Jackson applies the @JsonFormat patterns when it writes or reads the
 * four Date fields, and Swagger reads the @ApiModelProperty labels. equals, hashCode and toString
 * walk all sixteen fields in declaration order through the getters, so a field added without
 * updating them is ignored by all three.
 */
package com.tormeria.medicalcloud.pojo.vo.dualChannel;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public class DualChannelApprovalListVo {

    /**
     * Labelled as the primary key; as a String it is compared with String.equals, so keys that
     * differ only in letter case are distinct.
     */
    @ApiModelProperty("主键ID")
    private String xId;

    /**
     * Serialized with date and time to the second in the fixed GMT+8 offset, not the server's
     * zone: an instant at 20:30 UTC appears as 04:30 of the following day. Milliseconds are
     * dropped from the text but still count in equals.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ApiModelProperty("创建时间")
    private Date xCreateTime;

    @ApiModelProperty("患者姓名")
    private String patientName;

    /**
     * Age is held as a String, so equals compares text: "30" differs from "030", and no numeric
     * ordering applies.
     */
    @ApiModelProperty("患者年龄")
    private String patientAge;

    @ApiModelProperty("患者性别")
    private String gender;
    @ApiModelProperty("患者身份证号")
    private String patientIdCard;
    @ApiModelProperty("医生名称")
    private String doctorName;
    /**
     * Per its label, 1 means employee insurance and 2 means urban-rural resident insurance; the
     * setter accepts any Integer, including null, without checking.
     */
    @ApiModelProperty("1为职工医保 2为城乡居民医保")
    private Integer personnelType;
    @ApiModelProperty("参保属地")
    private String insuredTerritory;
    /**
     * Per its label, 0 means not hospitalised and 1 means hospitalised; this class rejects no
     * other value.
     */
    @ApiModelProperty("0为不住院  1为住院")
    private Integer hospFlag;
    /**
     * The codes follow the label: 1 doctor reviewing, 2 insurance department reviewing, 3 medical
     * security branch reviewing, 4 approved, 5 failed, 6 expired. The class stores whatever
     * Integer it is given.
     */
    @ApiModelProperty("1(医生审核中)2(医保科室审核中)3(医疗保障分局审核中)4(审核通过)5(审核不通过)6(已过期)")
    private Integer status;

    /**
     * Written as a date only (yyyy-MM-dd) in GMT+8, so JSON drops the time of day, and a value
     * parsed back holds midnight GMT+8 of that day. equals still compares full millisecond
     * instants.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @ApiModelProperty("确诊时间")
    private Date diagnosisTime;
    /**
     * Per its label, 0 means not the first time and 1 means the first time.
     */
    @ApiModelProperty("是否首次（0为否，1为是）")
    private Integer isFirst;
    /**
     * Uses the same to-the-second GMT+8 text format as xCreateTime, both when written and when
     * read.
     */
    @ApiModelProperty("医生审核提交时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date doctorSubmitTime;
    /**
     * Labelled as the approval pass time; it stays null until its setter runs, since nothing else
     * in this class assigns it.
     */
    @ApiModelProperty("审核通过时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date transitTime;
    @ApiModelProperty("医生部门")
    private String doctorDept;

    /**
     * The upper-case X after get matches the field xId; bean tools derive the property name from
     * this getter's name, not from the field.
     */
    public String getXId() {
        return xId;
    }

    public Date getXCreateTime() {
        return xCreateTime;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getGender() {
        return gender;
    }

    public String getPatientIdCard() {
        return patientIdCard;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public Integer getPersonnelType() {
        return personnelType;
    }

    public String getInsuredTerritory() {
        return insuredTerritory;
    }

    public Integer getHospFlag() {
        return hospFlag;
    }

    public Integer getStatus() {
        return status;
    }

    public Date getDiagnosisTime() {
        return diagnosisTime;
    }

    public Integer getIsFirst() {
        return isFirst;
    }

    public Date getDoctorSubmitTime() {
        return doctorSubmitTime;
    }

    public Date getTransitTime() {
        return transitTime;
    }

    public String getDoctorDept() {
        return doctorDept;
    }

    public void setXId(String xId) {
        this.xId = xId;
    }

    public void setXCreateTime(Date xCreateTime) {
        this.xCreateTime = xCreateTime;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPatientIdCard(String patientIdCard) {
        this.patientIdCard = patientIdCard;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setPersonnelType(Integer personnelType) {
        this.personnelType = personnelType;
    }

    public void setInsuredTerritory(String insuredTerritory) {
        this.insuredTerritory = insuredTerritory;
    }

    public void setHospFlag(Integer hospFlag) {
        this.hospFlag = hospFlag;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setDiagnosisTime(Date diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    public void setIsFirst(Integer isFirst) {
        this.isFirst = isFirst;
    }

    public void setDoctorSubmitTime(Date doctorSubmitTime) {
        this.doctorSubmitTime = doctorSubmitTime;
    }

    public void setTransitTime(Date transitTime) {
        this.transitTime = transitTime;
    }

    public void setDoctorDept(String doctorDept) {
        this.doctorDept = doctorDept;
    }

    /**
     * Returns false at the first of the sixteen fields that differs, in declaration order; Dates
     * match only on the same millisecond, so two rows whose JSON text looks identical can still be
     * unequal.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof DualChannelApprovalListVo)) return false;
        final DualChannelApprovalListVo other = (DualChannelApprovalListVo) o;
        // Calls canEqual on other rather than on this, so a subclass that overrides canEqual
        // cannot be equal to a base instance from either side.
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$xId = this.getXId();
        final java.lang.Object other$xId = other.getXId();
        if (this$xId == null ? other$xId != null : !this$xId.equals(other$xId)) return false;
        final java.lang.Object this$xCreateTime = this.getXCreateTime();
        final java.lang.Object other$xCreateTime = other.getXCreateTime();
        if (this$xCreateTime == null ? other$xCreateTime != null : !this$xCreateTime.equals(other$xCreateTime))
            return false;
        final java.lang.Object this$patientName = this.getPatientName();
        final java.lang.Object other$patientName = other.getPatientName();
        if (this$patientName == null ? other$patientName != null : !this$patientName.equals(other$patientName))
            return false;
        final java.lang.Object this$patientAge = this.getPatientAge();
        final java.lang.Object other$patientAge = other.getPatientAge();
        if (this$patientAge == null ? other$patientAge != null : !this$patientAge.equals(other$patientAge))
            return false;
        final java.lang.Object this$gender = this.getGender();
        final java.lang.Object other$gender = other.getGender();
        if (this$gender == null ? other$gender != null : !this$gender.equals(other$gender)) return false;
        final java.lang.Object this$patientIdCard = this.getPatientIdCard();
        final java.lang.Object other$patientIdCard = other.getPatientIdCard();
        if (this$patientIdCard == null ? other$patientIdCard != null : !this$patientIdCard.equals(other$patientIdCard))
            return false;
        final java.lang.Object this$doctorName = this.getDoctorName();
        final java.lang.Object other$doctorName = other.getDoctorName();
        if (this$doctorName == null ? other$doctorName != null : !this$doctorName.equals(other$doctorName))
            return false;
        final java.lang.Object this$personnelType = this.getPersonnelType();
        final java.lang.Object other$personnelType = other.getPersonnelType();
        if (this$personnelType == null ? other$personnelType != null : !this$personnelType.equals(other$personnelType))
            return false;
        final java.lang.Object this$insuredTerritory = this.getInsuredTerritory();
        final java.lang.Object other$insuredTerritory = other.getInsuredTerritory();
        if (this$insuredTerritory == null ? other$insuredTerritory != null : !this$insuredTerritory.equals(other$insuredTerritory))
            return false;
        final java.lang.Object this$hospFlag = this.getHospFlag();
        final java.lang.Object other$hospFlag = other.getHospFlag();
        if (this$hospFlag == null ? other$hospFlag != null : !this$hospFlag.equals(other$hospFlag)) return false;
        final java.lang.Object this$status = this.getStatus();
        final java.lang.Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final java.lang.Object this$diagnosisTime = this.getDiagnosisTime();
        final java.lang.Object other$diagnosisTime = other.getDiagnosisTime();
        if (this$diagnosisTime == null ? other$diagnosisTime != null : !this$diagnosisTime.equals(other$diagnosisTime))
            return false;
        final java.lang.Object this$isFirst = this.getIsFirst();
        final java.lang.Object other$isFirst = other.getIsFirst();
        if (this$isFirst == null ? other$isFirst != null : !this$isFirst.equals(other$isFirst)) return false;
        final java.lang.Object this$doctorSubmitTime = this.getDoctorSubmitTime();
        final java.lang.Object other$doctorSubmitTime = other.getDoctorSubmitTime();
        if (this$doctorSubmitTime == null ? other$doctorSubmitTime != null : !this$doctorSubmitTime.equals(other$doctorSubmitTime))
            return false;
        final java.lang.Object this$transitTime = this.getTransitTime();
        final java.lang.Object other$transitTime = other.getTransitTime();
        if (this$transitTime == null ? other$transitTime != null : !this$transitTime.equals(other$transitTime))
            return false;
        final java.lang.Object this$doctorDept = this.getDoctorDept();
        final java.lang.Object other$doctorDept = other.getDoctorDept();
        if (this$doctorDept == null ? other$doctorDept != null : !this$doctorDept.equals(other$doctorDept))
            return false;
        return true;
    }

    /**
     * Accepts any instance of this class or a subclass; a subclass that overrides it to accept
     * only its own type makes its instances unequal to plain rows.
     */
    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof DualChannelApprovalListVo;
    }

    /**
     * Accumulates result*59 plus each field's hash, or 43 for null. With all fields null, the int
     * already wraps silently at the sixth field (1244954382*59+43 becomes 437864549), and the
     * remaining ten fields keep wrapping. Equal objects still hash alike, because both sides fold
     * the same fields in the same order.
     */
    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $xId = this.getXId();
        result = result * PRIME + ($xId == null ? 43 : $xId.hashCode());
        final java.lang.Object $xCreateTime = this.getXCreateTime();
        result = result * PRIME + ($xCreateTime == null ? 43 : $xCreateTime.hashCode());
        final java.lang.Object $patientName = this.getPatientName();
        result = result * PRIME + ($patientName == null ? 43 : $patientName.hashCode());
        final java.lang.Object $patientAge = this.getPatientAge();
        result = result * PRIME + ($patientAge == null ? 43 : $patientAge.hashCode());
        final java.lang.Object $gender = this.getGender();
        result = result * PRIME + ($gender == null ? 43 : $gender.hashCode());
        final java.lang.Object $patientIdCard = this.getPatientIdCard();
        result = result * PRIME + ($patientIdCard == null ? 43 : $patientIdCard.hashCode());
        final java.lang.Object $doctorName = this.getDoctorName();
        result = result * PRIME + ($doctorName == null ? 43 : $doctorName.hashCode());
        final java.lang.Object $personnelType = this.getPersonnelType();
        result = result * PRIME + ($personnelType == null ? 43 : $personnelType.hashCode());
        final java.lang.Object $insuredTerritory = this.getInsuredTerritory();
        result = result * PRIME + ($insuredTerritory == null ? 43 : $insuredTerritory.hashCode());
        final java.lang.Object $hospFlag = this.getHospFlag();
        result = result * PRIME + ($hospFlag == null ? 43 : $hospFlag.hashCode());
        final java.lang.Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final java.lang.Object $diagnosisTime = this.getDiagnosisTime();
        result = result * PRIME + ($diagnosisTime == null ? 43 : $diagnosisTime.hashCode());
        final java.lang.Object $isFirst = this.getIsFirst();
        result = result * PRIME + ($isFirst == null ? 43 : $isFirst.hashCode());
        final java.lang.Object $doctorSubmitTime = this.getDoctorSubmitTime();
        result = result * PRIME + ($doctorSubmitTime == null ? 43 : $doctorSubmitTime.hashCode());
        final java.lang.Object $transitTime = this.getTransitTime();
        result = result * PRIME + ($transitTime == null ? 43 : $transitTime.hashCode());
        final java.lang.Object $doctorDept = this.getDoctorDept();
        result = result * PRIME + ($doctorDept == null ? 43 : $doctorDept.hashCode());
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "DualChannelApprovalListVo(xId=" + this.getXId() + ", xCreateTime=" + this.getXCreateTime() + ", patientName=" + this.getPatientName() + ", patientAge=" + this.getPatientAge() + ", gender=" + this.getGender() + ", patientIdCard=" + this.getPatientIdCard() + ", doctorName=" + this.getDoctorName() + ", personnelType=" + this.getPersonnelType() + ", insuredTerritory=" + this.getInsuredTerritory() + ", hospFlag=" + this.getHospFlag() + ", status=" + this.getStatus() + ", diagnosisTime=" + this.getDiagnosisTime() + ", isFirst=" + this.getIsFirst() + ", doctorSubmitTime=" + this.getDoctorSubmitTime() + ", transitTime=" + this.getTransitTime() + ", doctorDept=" + this.getDoctorDept() + ")";
    }
}
