/*
 * Holds the drugstore attributes of a save request as a mutable bean, with one getter and one
 * setter per private field. equals, hashCode and toString read the fields back through those
 * getters, not directly. Equality and hashing cover all thirteen fields, so two instances match
 * only when each field is null in both or equal by its own type's equals. Only storeCode carries a
 * constraint, which is applied when a Bean Validation validator is run on the object; every other
 * field accepts null. The Swagger annotations only describe the fields in generated API
 * documentation.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore.save;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;

/**
 * There is no explicit constructor, so an instance starts with every field null and is filled only
 * through the setters.
 */
@ApiModel(value = "保存药房请求-药房信息")
public class DrugstoreSaveData {

    /** 主键ID 【编辑必须】 */
    @ApiModelProperty(value = "药房ID【编辑药房必填】")
    private String xId;

    /** 药房名称 */
    @ApiModelProperty(value = "药房名称")
    private String storeName;

    /** 药房编号 */
    @ApiModelProperty(value = "药房编号")
    @NotBlank(message = "药房编号不能为空")
    private String storeCode;

    /** 药房地址 */
    @ApiModelProperty(value = "药房地址")
    private String storeAddress;

    /** 联系电话 */
    @ApiModelProperty(value = "联系电话")
    private String storeTelephone;

    /** 营业日期 */
    @ApiModelProperty(value = "营业日期")
    private String businessDay;

    /** 营业时间 */
    @ApiModelProperty(value = "营业时间")
    private String businessTime;

    /** 配送费 */
    @ApiModelProperty(value = "配送费")
    private BigDecimal expressFee;

    /** 服务费 */
    @ApiModelProperty(value = "服务费")
    private BigDecimal serviceFee;

    /** 是否上线【0-下线 1-上线】 */
    @ApiModelProperty(value = "是否上线【0-下线 1-上线】")
    private Integer onlineStatus;

    /** 是否支持配送 【0-否 1-是】 */
    @ApiModelProperty(value = "是否支持配送 【0-否 1-是】")
    private Integer distributionStatus;

    /** 药商ID */
    @ApiModelProperty(value = "药商ID")
    private String pharmaceuticalCompanyId;

    /**药商名称 */
    @ApiModelProperty(value = "药商名称")
    private String pharmaceuticalCompanyName;

    /**
     * Returns the identifier as stored, or null until it is set. equals, hashCode and toString all
     * read it through this getter, so overriding the getter in a subclass changes all three.
     */
    public String getxId() {
        return this.xId;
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

    /**
     * BigDecimal.equals compares scale as well as value. So 5.0 and 5.00 make equals below return
     * false, and they usually give different hash codes even though compareTo finds them equal.
     */
    public BigDecimal getExpressFee() {
        return this.expressFee;
    }

    public BigDecimal getServiceFee() {
        return this.serviceFee;
    }

    /**
     * This is an Integer that may be null, and unboxing it to int without a null check throws
     * NullPointerException. No code here limits it to the two documented values.
     */
    public Integer getOnlineStatus() {
        return this.onlineStatus;
    }

    public Integer getDistributionStatus() {
        return this.distributionStatus;
    }

    public String getPharmaceuticalCompanyId() {
        return this.pharmaceuticalCompanyId;
    }

    public String getPharmaceuticalCompanyName() {
        return this.pharmaceuticalCompanyName;
    }

    /**
     * Setters overwrite the field without checking or copying the value. Changing any field after
     * the object has been placed in a hash-based collection changes hashCode, and lookups there
     * can then miss it.
     */
    public void setxId(String xId) {
        this.xId = xId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Any string is accepted here, blank ones included; the NotBlank rule is applied only by a
     * separate validation step.
     */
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

    public void setExpressFee(BigDecimal expressFee) {
        this.expressFee = expressFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setDistributionStatus(Integer distributionStatus) {
        this.distributionStatus = distributionStatus;
    }

    public void setPharmaceuticalCompanyId(String pharmaceuticalCompanyId) {
        this.pharmaceuticalCompanyId = pharmaceuticalCompanyId;
    }

    public void setPharmaceuticalCompanyName(String pharmaceuticalCompanyName) {
        this.pharmaceuticalCompanyName = pharmaceuticalCompanyName;
    }

    /**
     * Returns true for the same reference and false for anything that is not a DrugstoreSaveData.
     * It also returns false when the other object's canEqual rejects this one. After that it
     * compares each field pair in declaration order, treating two nulls as equal and one null as
     * unequal, and returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DrugstoreSaveData)) return false;
        final DrugstoreSaveData other = (DrugstoreSaveData) o;
        // The check asks the other object rather than this one. That lets a subclass which
        // overrides canEqual refuse equality with a plain instance, so a.equals(b) and b.equals(a)
        // give the same answer.
        if (!other.canEqual(this)) return false;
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
        // Fees that are equal by compareTo but differ in scale fail this comparison.
        final Object this$expressFee = this.getExpressFee();
        final Object other$expressFee = other.getExpressFee();
        if (this$expressFee == null ? other$expressFee != null : !this$expressFee.equals(other$expressFee))
            return false;
        final Object this$serviceFee = this.getServiceFee();
        final Object other$serviceFee = other.getServiceFee();
        if (this$serviceFee == null ? other$serviceFee != null : !this$serviceFee.equals(other$serviceFee))
            return false;
        final Object this$onlineStatus = this.getOnlineStatus();
        final Object other$onlineStatus = other.getOnlineStatus();
        if (this$onlineStatus == null ? other$onlineStatus != null : !this$onlineStatus.equals(other$onlineStatus))
            return false;
        final Object this$distributionStatus = this.getDistributionStatus();
        final Object other$distributionStatus = other.getDistributionStatus();
        if (this$distributionStatus == null ? other$distributionStatus != null : !this$distributionStatus.equals(other$distributionStatus))
            return false;
        final Object this$pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        final Object other$pharmaceuticalCompanyId = other.getPharmaceuticalCompanyId();
        if (this$pharmaceuticalCompanyId == null ? other$pharmaceuticalCompanyId != null : !this$pharmaceuticalCompanyId.equals(other$pharmaceuticalCompanyId))
            return false;
        final Object this$pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        final Object other$pharmaceuticalCompanyName = other.getPharmaceuticalCompanyName();
        if (this$pharmaceuticalCompanyName == null ? other$pharmaceuticalCompanyName != null : !this$pharmaceuticalCompanyName.equals(other$pharmaceuticalCompanyName))
            return false;
        // This line is reached only after all thirteen field comparisons have passed.
        return true;
    }

    /**
     * Hook used by equals. A subclass that adds fields should override both this method and
     * equals, so that instances of the two classes never compare equal.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DrugstoreSaveData;
    }

    /**
     * Folds the fields in the same order equals compares them, which keeps the contract: objects
     * that are equal here always produce the same hash.
     */
    @Override
    public int hashCode() {
        // result starts at 1, and each step multiplies it by 59 and adds the field's hash, or 43
        // for null. With only xId set to "a" (hash 97), the first step gives 59 + 97 = 156 and the
        // next gives 156 * 59 + 43 = 9247. Int overflow in later steps wraps silently and does no
        // harm, because only agreement with equals matters.
        final int PRIME = 59;
        int result = 1;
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
        final Object $expressFee = this.getExpressFee();
        result = result * PRIME + ($expressFee == null ? 43 : $expressFee.hashCode());
        final Object $serviceFee = this.getServiceFee();
        result = result * PRIME + ($serviceFee == null ? 43 : $serviceFee.hashCode());
        final Object $onlineStatus = this.getOnlineStatus();
        result = result * PRIME + ($onlineStatus == null ? 43 : $onlineStatus.hashCode());
        final Object $distributionStatus = this.getDistributionStatus();
        result = result * PRIME + ($distributionStatus == null ? 43 : $distributionStatus.hashCode());
        final Object $pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        result = result * PRIME + ($pharmaceuticalCompanyId == null ? 43 : $pharmaceuticalCompanyId.hashCode());
        final Object $pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        result = result * PRIME + ($pharmaceuticalCompanyName == null ? 43 : $pharmaceuticalCompanyName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Produces DrugstoreSaveData(field=value, ...) in declaration order. Unset fields print as
        // the text null, because string concatenation does not throw on null references.
        return "DrugstoreSaveData(xId=" + this.getxId() + ", storeName=" + this.getStoreName() + ", storeCode=" + this.getStoreCode() + ", storeAddress=" + this.getStoreAddress() + ", storeTelephone=" + this.getStoreTelephone() + ", businessDay=" + this.getBusinessDay() + ", businessTime=" + this.getBusinessTime() + ", expressFee=" + this.getExpressFee() + ", serviceFee=" + this.getServiceFee() + ", onlineStatus=" + this.getOnlineStatus() + ", distributionStatus=" + this.getDistributionStatus() + ", pharmaceuticalCompanyId=" + this.getPharmaceuticalCompanyId() + ", pharmaceuticalCompanyName=" + this.getPharmaceuticalCompanyName() + ")";
    }

}
