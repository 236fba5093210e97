/*
 * Holds one doctor entry of a drugstore save request as a mutable four-field bean, with getters
 * and setters for xId, storeId, doctorId and doctorName. equals and hashCode cover all four fields
 * through the getters. Entries in the request's doctor list therefore match only when each field
 * matches, with null matching only null. No field has a validation constraint, so nothing in this
 * class enforces the required-field notes.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore.save;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "保存药房请求-药师信息")
public class StoreDoctorRelSaveData {
    /** 主键ID */
    @ApiModelProperty(value = "ID")
    private String xId;

    /** 药房ID 【编辑必填】 */
    @ApiModelProperty(value = "药房ID 【编辑必填】")
    private String storeId;

    /** 医生ID 【新建编辑必填】 */
    @ApiModelProperty(value = "医生ID 【新建编辑必填】")
    private String doctorId;

    /** 医生姓名【新建编辑必填】 */
    @ApiModelProperty(value = "医生姓名【新建编辑必填】")
    private String doctorName;


    /**
     * Stores the value as given, null included. Calling this after the entry is in a hash-based
     * collection changes its hashCode there.
     */
    public void setxId(String xId) {
        this.xId = xId;
    }

    public String getxId() {
        return this.xId;
    }

    public String getStoreId() {
        return this.storeId;
    }
    public String getDoctorId() {
        return this.doctorId;
    }

    public String getDoctorName() {
        return this.doctorName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * Follows the same steps as the drugstore data: identity shortcut, type check, canEqual check,
     * then field pairs in declaration order. It returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StoreDoctorRelSaveData)) return false;
        final StoreDoctorRelSaveData other = (StoreDoctorRelSaveData) o;
        if (!other.canEqual(this)) return false;
        final Object this$xId = this.getxId();
        final Object other$xId = other.getxId();
        if (this$xId == null ? other$xId != null : !this$xId.equals(other$xId)) return false;
        final Object this$storeId = this.getStoreId();
        final Object other$storeId = other.getStoreId();
        if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId)) return false;
        final Object this$doctorId = this.getDoctorId();
        final Object other$doctorId = other.getDoctorId();
        if (this$doctorId == null ? other$doctorId != null : !this$doctorId.equals(other$doctorId)) return false;
        final Object this$doctorName = this.getDoctorName();
        final Object other$doctorName = other.getDoctorName();
        if (this$doctorName == null ? other$doctorName != null : !this$doctorName.equals(other$doctorName))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof StoreDoctorRelSaveData;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 59 and adds its hash, or 43 for null.
        // With all four fields null: 1*59+43 = 102, then 6061, then 357642, and finally
        // 357642*59+43 = 21100921.
        final int PRIME = 59;
        int result = 1;
        final Object $xId = this.getxId();
        result = result * PRIME + ($xId == null ? 43 : $xId.hashCode());
        final Object $storeId = this.getStoreId();
        result = result * PRIME + ($storeId == null ? 43 : $storeId.hashCode());
        final Object $doctorId = this.getDoctorId();
        result = result * PRIME + ($doctorId == null ? 43 : $doctorId.hashCode());
        final Object $doctorName = this.getDoctorName();
        result = result * PRIME + ($doctorName == null ? 43 : $doctorName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Unset fields print as the text null, and fields appear in declaration order.
        return "StoreDoctorRelSaveData(xId=" + this.getxId() + ", storeId=" + this.getStoreId() + ", doctorId=" + this.getDoctorId() + ", doctorName=" + this.getDoctorName() + ")";
    }
}
