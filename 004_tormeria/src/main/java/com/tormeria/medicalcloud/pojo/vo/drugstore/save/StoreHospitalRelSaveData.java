/*
 * Holds one hospital entry of a drugstore save request as a mutable four-field bean, with getters
 * and setters for xId, storeId, hospitalId and hospitalName. equals and hashCode cover all four
 * fields through the getters. Two entries in the request's hospital list therefore match only when
 * each field matches, with null matching only null. No field has a validation constraint, so
 * nothing in this class enforces the required-field notes.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore.save;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "保存药房请求-医院信息")
public class StoreHospitalRelSaveData {

    /** 主键ID */
    @ApiModelProperty(value = "ID")
    private String xId;

    /** 药房ID【编辑必填】 */
    @ApiModelProperty(value = "药房ID【编辑必填】")
    private String storeId;

    /** 医院ID【新建编辑必填】 */
    @ApiModelProperty(value = "医院ID【新建编辑必填】")
    private String hospitalId;

    /** 医院名称 【新建编辑必填】*/
    @ApiModelProperty(value = "医院名称【新建编辑必填】")
    private String hospitalName;

    public void setxId(String xId) {
        this.xId = xId;
    }

    public String getxId() {
        return this.xId;
    }

    public String getStoreId() {
        return this.storeId;
    }
    public String getHospitalId() {
        return this.hospitalId;
    }

    public String getHospitalName() {
        return this.hospitalName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    /**
     * Identity shortcut, type check and canEqual check come first. Then the fields are compared in
     * declaration order, and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StoreHospitalRelSaveData)) return false;
        final StoreHospitalRelSaveData other = (StoreHospitalRelSaveData) o;
        if (!other.canEqual(this)) return false;
        final Object this$xId = this.getxId();
        final Object other$xId = other.getxId();
        if (this$xId == null ? other$xId != null : !this$xId.equals(other$xId)) return false;
        final Object this$storeId = this.getStoreId();
        final Object other$storeId = other.getStoreId();
        if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId)) return false;
        final Object this$hospitalId = this.getHospitalId();
        final Object other$hospitalId = other.getHospitalId();
        if (this$hospitalId == null ? other$hospitalId != null : !this$hospitalId.equals(other$hospitalId))
            return false;
        final Object this$hospitalName = this.getHospitalName();
        final Object other$hospitalName = other.getHospitalName();
        if (this$hospitalName == null ? other$hospitalName != null : !this$hospitalName.equals(other$hospitalName))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this together with equals, so that it never
     * compares equal to a plain entry.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof StoreHospitalRelSaveData;
    }

    @Override
    public int hashCode() {
        // Each field multiplies the result by 59 and adds the field's hash, or 43 for null. With
        // only hospitalId set to "1" (hash 49): 1*59+43 = 102, 102*59+43 = 6061, 6061*59+49 =
        // 357648, and finally 357648*59+43 = 21101275.
        final int PRIME = 59;
        int result = 1;
        final Object $xId = this.getxId();
        result = result * PRIME + ($xId == null ? 43 : $xId.hashCode());
        final Object $storeId = this.getStoreId();
        result = result * PRIME + ($storeId == null ? 43 : $storeId.hashCode());
        final Object $hospitalId = this.getHospitalId();
        result = result * PRIME + ($hospitalId == null ? 43 : $hospitalId.hashCode());
        final Object $hospitalName = this.getHospitalName();
        result = result * PRIME + ($hospitalName == null ? 43 : $hospitalName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and unset ones appear as the text null.
        return "StoreHospitalRelSaveData(xId=" + this.getxId() + ", storeId=" + this.getStoreId() + ", hospitalId=" + this.getHospitalId() + ", hospitalName=" + this.getHospitalName() + ")";
    }

}
