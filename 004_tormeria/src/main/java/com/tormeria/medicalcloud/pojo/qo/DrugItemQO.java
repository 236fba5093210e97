/*
 * Carries drug-item search criteria as a plain bean with no logic: type, app code, status, common
 * name and code, a special flag, spec and approval number.
 */
package com.tormeria.medicalcloud.pojo.qo;

public class DrugItemQO {

    /**
     * All criteria are wrapper types or String, so a criterion that was never set reads back as
     * null rather than 0 or an empty string, which lets callers tell an absent criterion from a
     * zero value.
     */
    private Integer type;

    private String appCode;
    private Integer status;
    private String commonName;
    private String commonCode;
    /**
     * isSpecial is an Integer rather than a boolean, so it can hold any integer code or stay null.
     */
    private Integer isSpecial;
    private String drugSpec;
    private String drugApprovalNumber;

    public Integer getType() {
        return type;
    }

    public String getAppCode() {
        return appCode;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getCommonCode() {
        return commonCode;
    }

    public Integer getIsSpecial() {
        return isSpecial;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public String getDrugApprovalNumber() {
        return drugApprovalNumber;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public void setCommonCode(String commonCode) {
        this.commonCode = commonCode;
    }

    public void setIsSpecial(Integer isSpecial) {
        this.isSpecial = isSpecial;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setDrugApprovalNumber(String drugApprovalNumber) {
        this.drugApprovalNumber = drugApprovalNumber;
    }
}
