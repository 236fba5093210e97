/*
 * Holds one drug store entry for a store list response: store identity and codes, address and
 * phone, business day and time strings, several status flags, two fee amounts, the linked hospital
 * and doctor lists, and owning organ and company identifiers. Nothing is computed or defaulted;
 * every value is exactly what a caller set, and unset fields stay null. equals, hashCode and
 * toString each read the same 21 fields through the getters, so equal objects also hash alike.
 * Only organCode has a validation constraint, and it is checked only when a Bean Validation run is
 * started on the object.
 */
package com.tormeria.medicalcloud.pojo.dto.store;

import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.StoreDoctorResData;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.StoreHospitalResData;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotBlank;

/**
 * There is no explicit constructor, so the implicit no-arg one leaves every field null, including
 * both lists; readers must treat a missing list as null rather than empty.
 */
public class DrugStoreListResDTO {

    /**
     * NotBlank rejects null, empty and whitespace-only strings, but only when a validator is
     * invoked on this object; setOrganCode itself accepts anything, including null.
     */
    @ApiModelProperty(value = "机构编码", required = true)
    @NotBlank(message = "机构编码不能为空")
    private String organCode;

    @ApiModelProperty("药房ID")
    private String xId;

    @ApiModelProperty("药房名称")
    private String storeName;

    @ApiModelProperty("药房编号")
    private String storeCode;

    @ApiModelProperty("药房地址")
    private String storeAddress;

    @ApiModelProperty("联系电话")
    private String storeTelephone;

    @ApiModelProperty("营业日期")
    private String businessDay;

    @ApiModelProperty("营业时间")
    private String businessTime;

    @ApiModelProperty("是否上线")
    private String onlineStatus;

    /**
     * Both fees use BigDecimal so amounts stay exact decimals; note that BigDecimal equality
     * depends on scale, which affects equals and hashCode below.
     */
    @ApiModelProperty("配送费")
    private BigDecimal expressFee;

    @ApiModelProperty("服务费")
    private BigDecimal serviceFee;

    @ApiModelProperty("是否支持配送")
    private String distributionStatus;

    /**
     * Unlike the other status fields, which are strings, this one is a boxed Integer, so it can be
     * null and hashes to its own int value when present.
     */
    @ApiModelProperty("状态")
    private Integer status;

    /**
     * The list reference is stored and returned as is, so the same list object is shared between
     * this DTO and whoever set or read it.
     */
    @ApiModelProperty("医院信息")
    private List<StoreHospitalResData> hospitalList;

    @ApiModelProperty("药师信息")
    private List<StoreDoctorResData> doctorList;

    @ApiModelProperty("处方Id")
    private String mainId;

    @ApiModelProperty("库存状态")
    private String stockStatus;

    @ApiModelProperty("营业状态")
    private String businessStatus;

    @ApiModelProperty("医院id")
    private String organId;

    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty(value = "药商名称")
    private String pharmaceuticalCompanyName;

    /**
     * The lowercase x in getxId and setxId matters for JavaBeans introspection: getxId yields the
     * property name xId, matching the field, whereas getXId would yield XId.
     */
    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    public String getOrganCode() {
        return this.organCode;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getStoreCode() {
        return this.storeCode;
    }

    public String getStoreAddress() {
        return this.storeAddress;
    }

    public String getStoreTelephone() {
        return this.storeTelephone;
    }

    public String getBusinessDay() {
        return this.businessDay;
    }

    public String getBusinessTime() {
        return this.businessTime;
    }

    public String getOnlineStatus() {
        return this.onlineStatus;
    }

    public BigDecimal getExpressFee() {
        return this.expressFee;
    }

    public BigDecimal getServiceFee() {
        return this.serviceFee;
    }

    public String getDistributionStatus() {
        return this.distributionStatus;
    }

    public Integer getStatus() {
        return this.status;
    }

    public List<StoreHospitalResData> getHospitalList() {
        return this.hospitalList;
    }

    public List<StoreDoctorResData> getDoctorList() {
        return this.doctorList;
    }

    public String getMainId() {
        return this.mainId;
    }

    public String getStockStatus() {
        return this.stockStatus;
    }

    public String getBusinessStatus() {
        return this.businessStatus;
    }

    public String getOrganId() {
        return this.organId;
    }

    public String getPharmaceuticalCompanyId() {
        return this.pharmaceuticalCompanyId;
    }

    public String getPharmaceuticalCompanyName() {
        return this.pharmaceuticalCompanyName;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreTelephone(String storeTelephone) {
        this.storeTelephone = storeTelephone;
    }

    public void setBusinessDay(String businessDay) {
        this.businessDay = businessDay;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setExpressFee(BigDecimal expressFee) {
        this.expressFee = expressFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setDistributionStatus(String distributionStatus) {
        this.distributionStatus = distributionStatus;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The setter stores the caller's list without copying it; adding to or removing from that list
     * afterwards changes this object's equals result and hashCode.
     */
    public void setHospitalList(List<StoreHospitalResData> hospitalList) {
        this.hospitalList = hospitalList;
    }

    public void setDoctorList(List<StoreDoctorResData> doctorList) {
        this.doctorList = doctorList;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setPharmaceuticalCompanyId(String pharmaceuticalCompanyId) {
        this.pharmaceuticalCompanyId = pharmaceuticalCompanyId;
    }

    public void setPharmaceuticalCompanyName(String pharmaceuticalCompanyName) {
        this.pharmaceuticalCompanyName = pharmaceuticalCompanyName;
    }

    @Override
    public boolean equals(Object o) {
        // Identity check first: an object always equals itself, and this skips all 21 field
        // comparisons.
        if (o == this) return true;
        // instanceof also returns false for null, so equals(null) is false without an explicit
        // null check.
        if (!(o instanceof DrugStoreListResDTO)) return false;
        final DrugStoreListResDTO other = (DrugStoreListResDTO) o;
        // Asking the other object whether it accepts this one keeps equals symmetric when a
        // subclass overrides canEqual; a subclass that adds fields can refuse to equal a plain
        // instance.
        if (!other.canEqual((Object) this)) return false;
        final Object this$organCode = this.getOrganCode();
        final Object other$organCode = other.getOrganCode();
        // Each field follows the same null-safe rule: two nulls match, null against a value does
        // not, otherwise the value's own equals decides; the first mismatch returns false
        // immediately.
        if (this$organCode == null ? other$organCode != null : !this$organCode.equals(other$organCode)) return false;
        final Object this$xId = this.getxId();
        final Object other$xId = other.getxId();
        if (this$xId == null ? other$xId != null : !this$xId.equals(other$xId)) return false;
        final Object this$storeName = this.getStoreName();
        final Object other$storeName = other.getStoreName();
        if (this$storeName == null ? other$storeName != null : !this$storeName.equals(other$storeName)) return false;
        final Object this$storeCode = this.getStoreCode();
        final Object other$storeCode = other.getStoreCode();
        if (this$storeCode == null ? other$storeCode != null : !this$storeCode.equals(other$storeCode)) return false;
        final Object this$storeAddress = this.getStoreAddress();
        final Object other$storeAddress = other.getStoreAddress();
        if (this$storeAddress == null ? other$storeAddress != null : !this$storeAddress.equals(other$storeAddress))
            return false;
        final Object this$storeTelephone = this.getStoreTelephone();
        final Object other$storeTelephone = other.getStoreTelephone();
        if (this$storeTelephone == null ? other$storeTelephone != null : !this$storeTelephone.equals(other$storeTelephone))
            return false;
        final Object this$businessDay = this.getBusinessDay();
        final Object other$businessDay = other.getBusinessDay();
        if (this$businessDay == null ? other$businessDay != null : !this$businessDay.equals(other$businessDay))
            return false;
        final Object this$businessTime = this.getBusinessTime();
        final Object other$businessTime = other.getBusinessTime();
        if (this$businessTime == null ? other$businessTime != null : !this$businessTime.equals(other$businessTime))
            return false;
        final Object this$onlineStatus = this.getOnlineStatus();
        final Object other$onlineStatus = other.getOnlineStatus();
        if (this$onlineStatus == null ? other$onlineStatus != null : !this$onlineStatus.equals(other$onlineStatus))
            return false;
        final Object this$expressFee = this.getExpressFee();
        final Object other$expressFee = other.getExpressFee();
        // BigDecimal.equals compares scale as well as value, so a fee of 5.0 and one of 5.00 make
        // two otherwise identical objects unequal.
        if (this$expressFee == null ? other$expressFee != null : !this$expressFee.equals(other$expressFee))
            return false;
        final Object this$serviceFee = this.getServiceFee();
        final Object other$serviceFee = other.getServiceFee();
        if (this$serviceFee == null ? other$serviceFee != null : !this$serviceFee.equals(other$serviceFee))
            return false;
        final Object this$distributionStatus = this.getDistributionStatus();
        final Object other$distributionStatus = other.getDistributionStatus();
        if (this$distributionStatus == null ? other$distributionStatus != null : !this$distributionStatus.equals(other$distributionStatus))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$hospitalList = this.getHospitalList();
        final Object other$hospitalList = other.getHospitalList();
        // List.equals requires the same elements in the same order, so the same hospitals in a
        // different order count as different; element comparison relies on StoreHospitalResData's
        // own equals.
        if (this$hospitalList == null ? other$hospitalList != null : !this$hospitalList.equals(other$hospitalList))
            return false;
        final Object this$doctorList = this.getDoctorList();
        final Object other$doctorList = other.getDoctorList();
        // Same ordered, element-wise comparison for the doctor list, relying on
        // StoreDoctorResData's equals.
        if (this$doctorList == null ? other$doctorList != null : !this$doctorList.equals(other$doctorList))
            return false;
        final Object this$mainId = this.getMainId();
        final Object other$mainId = other.getMainId();
        if (this$mainId == null ? other$mainId != null : !this$mainId.equals(other$mainId)) return false;
        final Object this$stockStatus = this.getStockStatus();
        final Object other$stockStatus = other.getStockStatus();
        if (this$stockStatus == null ? other$stockStatus != null : !this$stockStatus.equals(other$stockStatus))
            return false;
        final Object this$businessStatus = this.getBusinessStatus();
        final Object other$businessStatus = other.getBusinessStatus();
        if (this$businessStatus == null ? other$businessStatus != null : !this$businessStatus.equals(other$businessStatus))
            return false;
        final Object this$organId = this.getOrganId();
        final Object other$organId = other.getOrganId();
        if (this$organId == null ? other$organId != null : !this$organId.equals(other$organId)) return false;
        final Object this$pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        final Object other$pharmaceuticalCompanyId = other.getPharmaceuticalCompanyId();
        if (this$pharmaceuticalCompanyId == null ? other$pharmaceuticalCompanyId != null : !this$pharmaceuticalCompanyId.equals(other$pharmaceuticalCompanyId))
            return false;
        final Object this$pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        final Object other$pharmaceuticalCompanyName = other.getPharmaceuticalCompanyName();
        if (this$pharmaceuticalCompanyName == null ? other$pharmaceuticalCompanyName != null : !this$pharmaceuticalCompanyName.equals(other$pharmaceuticalCompanyName))
            return false;
        // Reached only when all 21 fields matched under the rules above.
        return true;
    }

    /**
     * Returns true for this class and any subclass; equals calls it on the other object so both
     * sides must agree before fields are compared.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DrugStoreListResDTO;
    }

    @Override
    public int hashCode() {
        // Builds the hash by folding each field in the same order equals checks them, multiplying
        // the running result by 59 and adding the field's hash, or 43 for null.
        final int PRIME = 59;
        int result = 1;
        final Object $organCode = this.getOrganCode();
        // Worked start: with organCode null, result becomes 1 * 59 + 43 = 102; if xId is also null
        // the next step gives 102 * 59 + 43 = 6061.
        result = result * PRIME + ($organCode == null ? 43 : $organCode.hashCode());
        final Object $xId = this.getxId();
        result = result * PRIME + ($xId == null ? 43 : $xId.hashCode());
        final Object $storeName = this.getStoreName();
        result = result * PRIME + ($storeName == null ? 43 : $storeName.hashCode());
        final Object $storeCode = this.getStoreCode();
        result = result * PRIME + ($storeCode == null ? 43 : $storeCode.hashCode());
        final Object $storeAddress = this.getStoreAddress();
        result = result * PRIME + ($storeAddress == null ? 43 : $storeAddress.hashCode());
        final Object $storeTelephone = this.getStoreTelephone();
        result = result * PRIME + ($storeTelephone == null ? 43 : $storeTelephone.hashCode());
        final Object $businessDay = this.getBusinessDay();
        result = result * PRIME + ($businessDay == null ? 43 : $businessDay.hashCode());
        final Object $businessTime = this.getBusinessTime();
        result = result * PRIME + ($businessTime == null ? 43 : $businessTime.hashCode());
        final Object $onlineStatus = this.getOnlineStatus();
        result = result * PRIME + ($onlineStatus == null ? 43 : $onlineStatus.hashCode());
        final Object $expressFee = this.getExpressFee();
        // BigDecimal.hashCode also depends on scale, which stays consistent with equals: 5.0 and
        // 5.00 may hash differently and are also unequal.
        result = result * PRIME + ($expressFee == null ? 43 : $expressFee.hashCode());
        final Object $serviceFee = this.getServiceFee();
        result = result * PRIME + ($serviceFee == null ? 43 : $serviceFee.hashCode());
        final Object $distributionStatus = this.getDistributionStatus();
        result = result * PRIME + ($distributionStatus == null ? 43 : $distributionStatus.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $hospitalList = this.getHospitalList();
        // A List hash is computed from its elements in order, so it changes whenever the shared
        // list is modified.
        result = result * PRIME + ($hospitalList == null ? 43 : $hospitalList.hashCode());
        final Object $doctorList = this.getDoctorList();
        result = result * PRIME + ($doctorList == null ? 43 : $doctorList.hashCode());
        final Object $mainId = this.getMainId();
        result = result * PRIME + ($mainId == null ? 43 : $mainId.hashCode());
        final Object $stockStatus = this.getStockStatus();
        result = result * PRIME + ($stockStatus == null ? 43 : $stockStatus.hashCode());
        final Object $businessStatus = this.getBusinessStatus();
        result = result * PRIME + ($businessStatus == null ? 43 : $businessStatus.hashCode());
        final Object $organId = this.getOrganId();
        result = result * PRIME + ($organId == null ? 43 : $organId.hashCode());
        final Object $pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        result = result * PRIME + ($pharmaceuticalCompanyId == null ? 43 : $pharmaceuticalCompanyId.hashCode());
        final Object $pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        result = result * PRIME + ($pharmaceuticalCompanyName == null ? 43 : $pharmaceuticalCompanyName.hashCode());
        // Int arithmetic wraps silently on overflow, which is expected here; because every field
        // is mutable, the result changes after any setter call, so an instance used as a hash key
        // must not be modified while stored.
        return result;
    }

    @Override
    public String toString() {
        // Lists every field by getter, with nulls printed as the text null and nested lists
        // rendered through each element's toString; the output includes the store address and
        // telephone as plain text.
        return "DrugStoreListResDTO(organCode=" + this.getOrganCode() + ", xId=" + this.getxId() + ", storeName=" + this.getStoreName() + ", storeCode=" + this.getStoreCode() + ", storeAddress=" + this.getStoreAddress() + ", storeTelephone=" + this.getStoreTelephone() + ", businessDay=" + this.getBusinessDay() + ", businessTime=" + this.getBusinessTime() + ", onlineStatus=" + this.getOnlineStatus() + ", expressFee=" + this.getExpressFee() + ", serviceFee=" + this.getServiceFee() + ", distributionStatus=" + this.getDistributionStatus() + ", status=" + this.getStatus() + ", hospitalList=" + this.getHospitalList() + ", doctorList=" + this.getDoctorList() + ", mainId=" + this.getMainId() + ", stockStatus=" + this.getStockStatus() + ", businessStatus=" + this.getBusinessStatus() + ", organId=" + this.getOrganId() + ", pharmaceuticalCompanyId=" + this.getPharmaceuticalCompanyId() + ", pharmaceuticalCompanyName=" + this.getPharmaceuticalCompanyName() + ")";
    }
}
