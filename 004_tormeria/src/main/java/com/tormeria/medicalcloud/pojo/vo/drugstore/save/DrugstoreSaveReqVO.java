/*
 * Wraps one drugstore save request: an appCode, one DrugstoreSaveData, and lists of
 * StoreHospitalRelSaveData and StoreDoctorRelSaveData entries, each held by reference. equals,
 * hashCode and toString delegate to the nested object and to the lists. Comparing two requests
 * therefore compares the drugstore fields and every list element. Only appCode is constrained; a
 * validator rejects it when it is null, empty or whitespace-only.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore.save;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;

@ApiModel(value = "保存药房请求VO")
public class DrugstoreSaveReqVO {

    /** appCode 【必填】 */
    @ApiModelProperty(value = "appCode【必填】")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    /** 药房信息 【必填】 */
    @ApiModelProperty(value = "药房信息【必填】")
    private DrugstoreSaveData storeParam;

    /** 医院信息  */
    @ApiModelProperty(value = "医院信息 ")
    private List<StoreHospitalRelSaveData> hospitalList;

    /** 药师信息 */
    @ApiModelProperty(value = "药师信息")
    private List<StoreDoctorRelSaveData> doctorList;

    public String getAppCode() {
        return this.appCode;
    }

    public DrugstoreSaveData getStoreParam() {
        return this.storeParam;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes are seen by this
     * object and by its hashCode. The result is null when no list was supplied.
     */
    public List<StoreHospitalRelSaveData> getHospitalList() {
        return this.hospitalList;
    }

    public List<StoreDoctorRelSaveData> getDoctorList() {
        return this.doctorList;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setStoreParam(DrugstoreSaveData storeParam) {
        this.storeParam = storeParam;
    }

    public void setHospitalList(List<StoreHospitalRelSaveData> hospitalList) {
        this.hospitalList = hospitalList;
    }

    public void setDoctorList(List<StoreDoctorRelSaveData> doctorList) {
        this.doctorList = doctorList;
    }

    /**
     * List.equals requires the same size and equal elements at each index. The same entries in a
     * different order therefore make two requests unequal, and a null list never equals an empty
     * one.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DrugstoreSaveReqVO)) return false;
        final DrugstoreSaveReqVO other = (DrugstoreSaveReqVO) o;
        if (!other.canEqual(this)) return false;
        final Object this$appCode = this.getAppCode();
        final Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        final Object this$storeParam = this.getStoreParam();
        final Object other$storeParam = other.getStoreParam();
        if (this$storeParam == null ? other$storeParam != null : !this$storeParam.equals(other$storeParam))
            return false;
        final Object this$hospitalList = this.getHospitalList();
        final Object other$hospitalList = other.getHospitalList();
        if (this$hospitalList == null ? other$hospitalList != null : !this$hospitalList.equals(other$hospitalList))
            return false;
        final Object this$doctorList = this.getDoctorList();
        final Object other$doctorList = other.getDoctorList();
        if (this$doctorList == null ? other$doctorList != null : !this$doctorList.equals(other$doctorList))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DrugstoreSaveReqVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final Object $storeParam = this.getStoreParam();
        // Delegates to DrugstoreSaveData.hashCode, so changing any field of the nested object also
        // changes this hash.
        result = result * PRIME + ($storeParam == null ? 43 : $storeParam.hashCode());
        final Object $hospitalList = this.getHospitalList();
        result = result * PRIME + ($hospitalList == null ? 43 : $hospitalList.hashCode());
        final Object $doctorList = this.getDoctorList();
        result = result * PRIME + ($doctorList == null ? 43 : $doctorList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Nested objects and list elements print through their own toString, so the text includes
        // every drugstore field and every entry.
        return "DrugstoreSaveReqVO(appCode=" + this.getAppCode() + ", storeParam=" + this.getStoreParam() + ", hospitalList=" + this.getHospitalList() + ", doctorList=" + this.getDoctorList() + ")";
    }

}
