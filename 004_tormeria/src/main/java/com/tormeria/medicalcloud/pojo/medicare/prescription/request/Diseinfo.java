/*
 * Carrier of fourteen diagnosis fields, all kept as Strings and read and written through plain
 * accessors. Lombok does not generate getters or setters that the class already declares, so the
 * hand-written accessors below are the ones in effect. @Data still adds equals and hashCode over
 * all fourteen fields. @ToString adds a toString that lists them.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.request;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class Diseinfo {
    /**
     * No field has a default, so an unset field stays null until its setter is called.
     */
    private String diagType;
    private String maindiagFlag;
    /**
     * The sequence number is text rather than an int, so no numeric range is checked here.
     */
    private String diagSrtNo;
    private String diagCode;
    private String diagName;
    private String diagDept;
    private String diagDeptCode;
    private String diagDrNo;
    private String diagDrName;
    /**
     * The time is a raw String. No date parsing or format check happens in this class, so any text
     * is accepted.
     */
    private String diagTime;
    /**
     * The four tcm fields are independent of the general diagnosis code and name; setting one pair
     * does not fill or clear the other.
     */
    private String tcmDiseCode;
    private String tcmDiseName;
    private String tcmsympCode;
    private String tcmsymp;
    /**
     * Each getter returns its field unchanged and may return null.
     */
    public String getDiagType() {
        return diagType;
    }

    public String getMaindiagFlag() {
        return maindiagFlag;
    }

    public String getDiagSrtNo() {
        return diagSrtNo;
    }

    public String getDiagCode() {
        return diagCode;
    }

    public String getDiagName() {
        return diagName;
    }

    public String getDiagDept() {
        return diagDept;
    }

    public String getDiagDeptCode() {
        return diagDeptCode;
    }

    public String getDiagDrNo() {
        return diagDrNo;
    }

    public String getDiagDrName() {
        return diagDrName;
    }

    public String getDiagTime() {
        return diagTime;
    }

    public String getTcmDiseCode() {
        return tcmDiseCode;
    }

    public String getTcmDiseName() {
        return tcmDiseName;
    }

    public String getTcmsympCode() {
        return tcmsympCode;
    }

    public String getTcmsymp() {
        return tcmsymp;
    }

    /**
     * Each setter stores its argument as given, with no null check, trimming or length limit.
     * Repeated calls overwrite the earlier value.
     */
    public void setDiagType(String diagType) {
        this.diagType = diagType;
    }

    public void setMaindiagFlag(String maindiagFlag) {
        this.maindiagFlag = maindiagFlag;
    }

    public void setDiagSrtNo(String diagSrtNo) {
        this.diagSrtNo = diagSrtNo;
    }

    public void setDiagCode(String diagCode) {
        this.diagCode = diagCode;
    }

    public void setDiagName(String diagName) {
        this.diagName = diagName;
    }

    public void setDiagDept(String diagDept) {
        this.diagDept = diagDept;
    }

    public void setDiagDeptCode(String diagDeptCode) {
        this.diagDeptCode = diagDeptCode;
    }

    public void setDiagDrNo(String diagDrNo) {
        this.diagDrNo = diagDrNo;
    }

    public void setDiagDrName(String diagDrName) {
        this.diagDrName = diagDrName;
    }

    public void setDiagTime(String diagTime) {
        this.diagTime = diagTime;
    }

    public void setTcmDiseCode(String tcmDiseCode) {
        this.tcmDiseCode = tcmDiseCode;
    }

    public void setTcmDiseName(String tcmDiseName) {
        this.tcmDiseName = tcmDiseName;
    }

    public void setTcmsympCode(String tcmsympCode) {
        this.tcmsympCode = tcmsympCode;
    }

    public void setTcmsymp(String tcmsymp) {
        this.tcmsymp = tcmsymp;
    }
}
