/*
 * Holds one drug store row for the manage-side list: app code, organ ID and store ID, the store's
 * descriptive details, two fees as BigDecimal, online and delivery status, and the owning
 * company's ID and name. It has no logic beyond accessors. equals, hashCode and toString each
 * cover all fifteen fields in the same order, which keeps equal objects hashing alike and gives a
 * full field dump for logging.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore.page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

@ApiModel(value = "管理端药房列表请求VO")
public class DrugStoreManageListResVO {

    @ApiModelProperty(value = "appCode")
    private String appCode;

    @ApiModelProperty(value = "医院id")
    private String organId;

    /**
     * Unlike the other fields, its accessors sit right after it rather than in the getter and
     * setter blocks below. equals, hashCode and toString all read it through getxId.
     */
    @ApiModelProperty(value = "药房ID")
    private String xId;

    /**
     * The accessor names keep a lowercase x after get and set. Renaming them changes every caller
     * and the JavaBeans property name derived from them.
     */
    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    @ApiModelProperty(value = "药房名称")
    private String storeName;

    @ApiModelProperty(value = "药房编号")
    private String storeCode;

    @ApiModelProperty(value = "药房地址")
    private String storeAddress;

    @ApiModelProperty(value = "联系电话")
    private String storeTelephone;

    /**
     * Business day and time are free-form strings. No format is parsed or checked here, so
     * whatever the caller sets passes through unchanged.
     */
    @ApiModelProperty(value = "营业日期")
    private String businessDay;

    @ApiModelProperty(value = "营业时间")
    private String businessTime;

    /**
     * BigDecimal keeps fee amounts exact. Its equals and hashCode depend on scale, which matters
     * in the comparisons further down.
     */
    @ApiModelProperty(value = "配送费")
    private BigDecimal expressFee;

    @ApiModelProperty(value = "服务费")
    private BigDecimal serviceFee;

    /**
     * Typed as a list, like the request's filter field, so a single row can carry more than one
     * value. Equality compares the elements in order.
     */
    @ApiModelProperty(value = "是否上线【0-下线 1-上线】")
    private List<Integer> onlineStatus;

    /**
     * A single Integer, unlike onlineStatus. Null is allowed, and equals and hashCode treat it as
     * a value of its own.
     */
    @ApiModelProperty(value = "是否支持配送 【0-否 1-是】")
    private Integer distributionStatus;

    @ApiModelProperty(value = "药商ID")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty(value = "药商名称")
    private String pharmaceuticalCompanyName;

    public String getAppCode() {
        return appCode;
    }

    public String getOrganId() {
        return organId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public String getBusinessDay() {
        return businessDay;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public BigDecimal getExpressFee() {
        return expressFee;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list alter this
     * object's state and therefore its hashCode.
     */
    public List<Integer> getOnlineStatus() {
        return onlineStatus;
    }

    public Integer getDistributionStatus() {
        return distributionStatus;
    }

    public String getPharmaceuticalCompanyId() {
        return pharmaceuticalCompanyId;
    }

    public String getPharmaceuticalCompanyName() {
        return pharmaceuticalCompanyName;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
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

    public void setExpressFee(BigDecimal expressFee) {
        this.expressFee = expressFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list by the caller show up
     * in this object.
     */
    public void setOnlineStatus(List<Integer> onlineStatus) {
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
     * Null-safe comparison of all fields in declaration order. The first mismatch returns false,
     * so later getters are not called.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DrugStoreManageListResVO)) return false;
        final DrugStoreManageListResVO other = (DrugStoreManageListResVO) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can decline and equals stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$appCode = this.getAppCode();
        final Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        final Object this$organId = this.getOrganId();
        final Object other$organId = other.getOrganId();
        if (this$organId == null ? other$organId != null : !this$organId.equals(other$organId)) return false;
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
        final Object this$expressFee = this.getExpressFee();
        final Object other$expressFee = other.getExpressFee();
        // BigDecimal.equals compares scale as well as value. An expressFee of 5.0 does not equal
        // 5.00, so rows built from differently scaled sources compare unequal.
        if (this$expressFee == null ? other$expressFee != null : !this$expressFee.equals(other$expressFee))
            return false;
        final Object this$serviceFee = this.getServiceFee();
        final Object other$serviceFee = other.getServiceFee();
        if (this$serviceFee == null ? other$serviceFee != null : !this$serviceFee.equals(other$serviceFee))
            return false;
        final Object this$onlineStatus = this.getOnlineStatus();
        final Object other$onlineStatus = other.getOnlineStatus();
        // List equality: [1] equals [1], but [0, 1] differs from [1, 0], and a null list differs
        // from an empty one.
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
        return true;
    }

    /**
     * A subclass that adds fields should override this to accept only its own type. Otherwise a
     * parent instance could equal a subclass instance.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DrugStoreManageListResVO;
    }

    /**
     * Uses the same fields and order as equals, so equal rows hash equally; BigDecimal.hashCode is
     * scale-dependent just like its equals. Each of the fifteen steps is result*59 plus the field
     * hash, or plus 43 when the field is null, and overflow wraps without error.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final Object $organId = this.getOrganId();
        result = result * PRIME + ($organId == null ? 43 : $organId.hashCode());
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

    /**
     * Builds the string through the getters, so a null field prints as null and each BigDecimal
     * prints with its own scale; for example, 5.00 stays 5.00.
     */
    @Override
    public String toString() {
        return "DrugStoreManageListResVO(appCode=" + this.getAppCode() + ", organId=" + this.getOrganId() + ", xId=" + this.getxId() + ", storeName=" + this.getStoreName() + ", storeCode=" + this.getStoreCode() + ", storeAddress=" + this.getStoreAddress() + ", storeTelephone=" + this.getStoreTelephone() + ", businessDay=" + this.getBusinessDay() + ", businessTime=" + this.getBusinessTime() + ", expressFee=" + this.getExpressFee() + ", serviceFee=" + this.getServiceFee() + ", onlineStatus=" + this.getOnlineStatus() + ", distributionStatus=" + this.getDistributionStatus() + ", pharmaceuticalCompanyId=" + this.getPharmaceuticalCompanyId() + ", pharmaceuticalCompanyName=" + this.getPharmaceuticalCompanyName() + ")";
    }
}
