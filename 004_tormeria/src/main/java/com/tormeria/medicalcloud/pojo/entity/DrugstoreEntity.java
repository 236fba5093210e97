/*
 * Holds one pharmacy record as a mutable bean: eighteen fields with plain getters and setters, an
 * all-arguments constructor, a no-argument one, and value-based equals, hashCode and toString over
 * the same eighteen fields. No setter or constructor checks or normalises its input, so whatever
 * is passed, null included, is stored and later compared exactly as given. equals and hashCode
 * read every field through its getter in the same declared order, so a subclass overriding a
 * getter changes both consistently. Fields inherited from BaseEntity take no part in equality,
 * hashing or the string form.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class DrugstoreEntity extends BaseEntity {
    /**
     * Fixed explicitly for Java serialization, so the identifier stays 1 when fields are added or
     * removed unless someone changes it by hand.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "appCode")
    private String appCode;
    @ApiModelProperty(value = "医院id")
    private String organId;
    @ApiModelProperty(value = "药房名称")
    private String storeName;
    @ApiModelProperty(value = "药房编号")
    private String storeCode;
    @ApiModelProperty(value = "药房地址")
    private String storeAddress;
    @ApiModelProperty(value = "联系电话")
    private String storeTelephone;
    /**
     * businessDay and businessTime are free text with no parsing or format check, so two records
     * with the same hours written differently are not equal.
     */
    @ApiModelProperty(value = "营业日期")
    private String businessDay;
    @ApiModelProperty(value = "营业时间")
    private String businessTime;
    /**
     * The fees are BigDecimal, whose equals and hashCode depend on scale, so 5.0 and 5.00 count as
     * different values here.
     */
    @ApiModelProperty(value = "配送费")
    private BigDecimal expressFee;
    @ApiModelProperty(value = "服务费")
    private BigDecimal serviceFee;
    /**
     * The annotation documents 0 and 1 for this and the next two Integer flags, but nothing
     * enforces that range, and null is accepted and matches only another null.
     */
    @ApiModelProperty(value = "是否上线【0-下线 1-上线】")
    private Integer onlineStatus;
    @ApiModelProperty(value = "是否支持配送【0-否 1-是】")
    private Integer distributionStatus;
    @ApiModelProperty(value = "状态【0-禁用 1-启用】")
    private Integer status;
    /**
     * shopId, crossShopId and devId are independent strings with no link checked between them;
     * each is compared on its own in equals.
     */
    @ApiModelProperty(value = "顺丰同城shopId")
    private String shopId;
    @ApiModelProperty(value = "顺丰同城串点模式shopId")
    private String crossShopId;
    @ApiModelProperty(value = "顺丰同城devId")
    private String devId;
    @ApiModelProperty(value = "药商ID")
    private String pharmaceuticalCompanyId;
    @ApiModelProperty(value = "药商名称")
    private String pharmaceuticalCompanyName;

    /**
     * Getters return the stored reference as is, with no defaults, so any field never set reads as
     * null.
     */
    public String getAppCode() {
        return this.appCode;
    }

    public String getOrganId() {
        return this.organId;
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

    public BigDecimal getExpressFee() {
        return this.expressFee;
    }

    public BigDecimal getServiceFee() {
        return this.serviceFee;
    }

    public Integer getOnlineStatus() {
        return this.onlineStatus;
    }

    public Integer getDistributionStatus() {
        return this.distributionStatus;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getShopId() {
        return this.shopId;
    }

    public String getCrossShopId() {
        return this.crossShopId;
    }

    public String getDevId() {
        return this.devId;
    }

    public String getPharmaceuticalCompanyId() {
        return this.pharmaceuticalCompanyId;
    }

    public String getPharmaceuticalCompanyName() {
        return this.pharmaceuticalCompanyName;
    }

    /**
     * Setters overwrite without validation or trimming, so surrounding spaces are kept and affect
     * equals and hashCode.
     */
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

    public void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setDistributionStatus(Integer distributionStatus) {
        this.distributionStatus = distributionStatus;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setCrossShopId(String crossShopId) {
        this.crossShopId = crossShopId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setPharmaceuticalCompanyId(String pharmaceuticalCompanyId) {
        this.pharmaceuticalCompanyId = pharmaceuticalCompanyId;
    }

    public void setPharmaceuticalCompanyName(String pharmaceuticalCompanyName) {
        this.pharmaceuticalCompanyName = pharmaceuticalCompanyName;
    }

    /**
     * Two instances are equal when canEqual agrees in both directions and all eighteen fields
     * match pairwise, with null matching only null; the first mismatch returns false and later
     * fields are not read.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DrugstoreEntity)) {
            return false;
        } else {
            DrugstoreEntity other = (DrugstoreEntity)o;
            // Calling canEqual on the other object keeps equals symmetric when a subclass
            // overrides canEqual to reject plain DrugstoreEntity instances.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each labelled block is one field test: breaking out of the label means the field
                // matched, and falling through to the return means it did not.
                appCodeMatches: {
                    Object this$appCode = this.getAppCode();
                    Object other$appCode = other.getAppCode();
                    if (this$appCode == null) {
                        if (other$appCode == null) {
                            break appCodeMatches;
                        }
                    } else if (this$appCode.equals(other$appCode)) {
                        break appCodeMatches;
                    }

                    return false;
                }

                organIdMatches: {
                    Object this$organId = this.getOrganId();
                    Object other$organId = other.getOrganId();
                    if (this$organId == null) {
                        if (other$organId == null) {
                            break organIdMatches;
                        }
                    } else if (this$organId.equals(other$organId)) {
                        break organIdMatches;
                    }

                    return false;
                }

                // This unlabelled form is the same null-safe test written the other way round,
                // returning false early instead of breaking out when the field matches.
                Object this$storeName = this.getStoreName();
                Object other$storeName = other.getStoreName();
                if (this$storeName == null) {
                    if (other$storeName != null) {
                        return false;
                    }
                } else if (!this$storeName.equals(other$storeName)) {
                    return false;
                }

                storeCodeMatches: {
                    Object this$storeCode = this.getStoreCode();
                    Object other$storeCode = other.getStoreCode();
                    if (this$storeCode == null) {
                        if (other$storeCode == null) {
                            break storeCodeMatches;
                        }
                    } else if (this$storeCode.equals(other$storeCode)) {
                        break storeCodeMatches;
                    }

                    return false;
                }

                storeAddressMatches: {
                    Object this$storeAddress = this.getStoreAddress();
                    Object other$storeAddress = other.getStoreAddress();
                    if (this$storeAddress == null) {
                        if (other$storeAddress == null) {
                            break storeAddressMatches;
                        }
                    } else if (this$storeAddress.equals(other$storeAddress)) {
                        break storeAddressMatches;
                    }

                    return false;
                }

                storeTelephoneMatches: {
                    Object this$storeTelephone = this.getStoreTelephone();
                    Object other$storeTelephone = other.getStoreTelephone();
                    if (this$storeTelephone == null) {
                        if (other$storeTelephone == null) {
                            break storeTelephoneMatches;
                        }
                    } else if (this$storeTelephone.equals(other$storeTelephone)) {
                        break storeTelephoneMatches;
                    }

                    return false;
                }

                Object this$businessDay = this.getBusinessDay();
                Object other$businessDay = other.getBusinessDay();
                if (this$businessDay == null) {
                    if (other$businessDay != null) {
                        return false;
                    }
                } else if (!this$businessDay.equals(other$businessDay)) {
                    return false;
                }

                Object this$businessTime = this.getBusinessTime();
                Object other$businessTime = other.getBusinessTime();
                if (this$businessTime == null) {
                    if (other$businessTime != null) {
                        return false;
                    }
                } else if (!this$businessTime.equals(other$businessTime)) {
                    return false;
                }

                // expressFee goes through BigDecimal.equals, so a fee of 10.0 against 10.00 ends
                // the comparison here with false.
                Object this$expressFee = this.getExpressFee();
                Object other$expressFee = other.getExpressFee();
                if (this$expressFee == null) {
                    if (other$expressFee != null) {
                        return false;
                    }
                } else if (!this$expressFee.equals(other$expressFee)) {
                    return false;
                }

                serviceFeeMatches: {
                    Object this$serviceFee = this.getServiceFee();
                    Object other$serviceFee = other.getServiceFee();
                    if (this$serviceFee == null) {
                        if (other$serviceFee == null) {
                            break serviceFeeMatches;
                        }
                    } else if (this$serviceFee.equals(other$serviceFee)) {
                        break serviceFeeMatches;
                    }

                    return false;
                }

                // Integer.equals compares boxed values, so two separately created Integer objects
                // holding 1 still match.
                Object this$onlineStatus = this.getOnlineStatus();
                Object other$onlineStatus = other.getOnlineStatus();
                if (this$onlineStatus == null) {
                    if (other$onlineStatus != null) {
                        return false;
                    }
                } else if (!this$onlineStatus.equals(other$onlineStatus)) {
                    return false;
                }

                distributionStatusMatches: {
                    Object this$distributionStatus = this.getDistributionStatus();
                    Object other$distributionStatus = other.getDistributionStatus();
                    if (this$distributionStatus == null) {
                        if (other$distributionStatus == null) {
                            break distributionStatusMatches;
                        }
                    } else if (this$distributionStatus.equals(other$distributionStatus)) {
                        break distributionStatusMatches;
                    }

                    return false;
                }

                statusMatches: {
                    Object this$status = this.getStatus();
                    Object other$status = other.getStatus();
                    if (this$status == null) {
                        if (other$status == null) {
                            break statusMatches;
                        }
                    } else if (this$status.equals(other$status)) {
                        break statusMatches;
                    }

                    return false;
                }

                Object this$shopId = this.getShopId();
                Object other$shopId = other.getShopId();
                if (this$shopId == null) {
                    if (other$shopId != null) {
                        return false;
                    }
                } else if (!this$shopId.equals(other$shopId)) {
                    return false;
                }

                crossShopIdMatches: {
                    Object this$crossShopId = this.getCrossShopId();
                    Object other$crossShopId = other.getCrossShopId();
                    if (this$crossShopId == null) {
                        if (other$crossShopId == null) {
                            break crossShopIdMatches;
                        }
                    } else if (this$crossShopId.equals(other$crossShopId)) {
                        break crossShopIdMatches;
                    }

                    return false;
                }

                Object this$devId = this.getDevId();
                Object other$devId = other.getDevId();
                if (this$devId == null) {
                    if (other$devId != null) {
                        return false;
                    }
                } else if (!this$devId.equals(other$devId)) {
                    return false;
                }

                pharmaceuticalCompanyIdMatches: {
                    Object this$pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
                    Object other$pharmaceuticalCompanyId = other.getPharmaceuticalCompanyId();
                    if (this$pharmaceuticalCompanyId == null) {
                        if (other$pharmaceuticalCompanyId == null) {
                            break pharmaceuticalCompanyIdMatches;
                        }
                    } else if (this$pharmaceuticalCompanyId.equals(other$pharmaceuticalCompanyId)) {
                        break pharmaceuticalCompanyIdMatches;
                    }

                    return false;
                }

                Object this$pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
                Object other$pharmaceuticalCompanyName = other.getPharmaceuticalCompanyName();
                if (this$pharmaceuticalCompanyName == null) {
                    if (other$pharmaceuticalCompanyName != null) {
                        return false;
                    }
                } else if (!this$pharmaceuticalCompanyName.equals(other$pharmaceuticalCompanyName)) {
                    return false;
                }

                // Reached only after every one of the eighteen fields has passed its test.
                return true;
            }
        }
    }

    /**
     * Returns true for any DrugstoreEntity, subclasses included; a subclass that adds fields of
     * its own would override this so instances of the two classes never compare equal.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DrugstoreEntity;
    }

    @Override
    public int hashCode() {
        // Combines the same eighteen fields as equals in the same order, so equal objects always
        // produce equal hashes.
        int PRIME = 59;
        int result = 1;
        Object $appCode = this.getAppCode();
        // A null field adds 43 instead of calling hashCode, so with appCode null result becomes
        // 1*59+43 = 102, and an organId of "A" (hash 65) then gives 102*59+65 = 6083.
        result = result * 59 + ($appCode == null ? 43 : $appCode.hashCode());
        Object $organId = this.getOrganId();
        result = result * 59 + ($organId == null ? 43 : $organId.hashCode());
        Object $storeName = this.getStoreName();
        result = result * 59 + ($storeName == null ? 43 : $storeName.hashCode());
        Object $storeCode = this.getStoreCode();
        result = result * 59 + ($storeCode == null ? 43 : $storeCode.hashCode());
        Object $storeAddress = this.getStoreAddress();
        result = result * 59 + ($storeAddress == null ? 43 : $storeAddress.hashCode());
        Object $storeTelephone = this.getStoreTelephone();
        result = result * 59 + ($storeTelephone == null ? 43 : $storeTelephone.hashCode());
        Object $businessDay = this.getBusinessDay();
        result = result * 59 + ($businessDay == null ? 43 : $businessDay.hashCode());
        Object $businessTime = this.getBusinessTime();
        result = result * 59 + ($businessTime == null ? 43 : $businessTime.hashCode());
        Object $expressFee = this.getExpressFee();
        result = result * 59 + ($expressFee == null ? 43 : $expressFee.hashCode());
        Object $serviceFee = this.getServiceFee();
        result = result * 59 + ($serviceFee == null ? 43 : $serviceFee.hashCode());
        Object $onlineStatus = this.getOnlineStatus();
        result = result * 59 + ($onlineStatus == null ? 43 : $onlineStatus.hashCode());
        Object $distributionStatus = this.getDistributionStatus();
        result = result * 59 + ($distributionStatus == null ? 43 : $distributionStatus.hashCode());
        Object $status = this.getStatus();
        result = result * 59 + ($status == null ? 43 : $status.hashCode());
        Object $shopId = this.getShopId();
        result = result * 59 + ($shopId == null ? 43 : $shopId.hashCode());
        Object $crossShopId = this.getCrossShopId();
        result = result * 59 + ($crossShopId == null ? 43 : $crossShopId.hashCode());
        Object $devId = this.getDevId();
        result = result * 59 + ($devId == null ? 43 : $devId.hashCode());
        Object $pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        result = result * 59 + ($pharmaceuticalCompanyId == null ? 43 : $pharmaceuticalCompanyId.hashCode());
        Object $pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        result = result * 59 + ($pharmaceuticalCompanyName == null ? 43 : $pharmaceuticalCompanyName.hashCode());
        // The repeated multiply-and-add wraps around on int overflow without error, so the result
        // can be negative.
        return result;
    }

    @Override
    public String toString() {
        // Joins every field through string concatenation in declaration order, so nulls print as
        // the text null and fees print through BigDecimal.toString.
        return "DrugstoreEntity(appCode=" + this.getAppCode() + ", organId=" + this.getOrganId() + ", storeName=" + this.getStoreName() + ", storeCode=" + this.getStoreCode() + ", storeAddress=" + this.getStoreAddress() + ", storeTelephone=" + this.getStoreTelephone() + ", businessDay=" + this.getBusinessDay() + ", businessTime=" + this.getBusinessTime() + ", expressFee=" + this.getExpressFee() + ", serviceFee=" + this.getServiceFee() + ", onlineStatus=" + this.getOnlineStatus() + ", distributionStatus=" + this.getDistributionStatus() + ", status=" + this.getStatus() + ", shopId=" + this.getShopId() + ", crossShopId=" + this.getCrossShopId() + ", devId=" + this.getDevId() + ", pharmaceuticalCompanyId=" + this.getPharmaceuticalCompanyId() + ", pharmaceuticalCompanyName=" + this.getPharmaceuticalCompanyName() + ")";
    }

    /**
     * Parameters follow the field declaration order and are assigned directly, so swapping two
     * same-typed arguments such as shopId and devId compiles without error and stores them in the
     * wrong fields.
     */
    public DrugstoreEntity(String appCode, String organId, String storeName, String storeCode, String storeAddress, String storeTelephone, String businessDay, String businessTime, BigDecimal expressFee, BigDecimal serviceFee, Integer onlineStatus, Integer distributionStatus, Integer status, String shopId, String crossShopId, String devId, String pharmaceuticalCompanyId, String pharmaceuticalCompanyName) {
        this.appCode = appCode;
        this.organId = organId;
        this.storeName = storeName;
        this.storeCode = storeCode;
        this.storeAddress = storeAddress;
        this.storeTelephone = storeTelephone;
        this.businessDay = businessDay;
        this.businessTime = businessTime;
        this.expressFee = expressFee;
        this.serviceFee = serviceFee;
        this.onlineStatus = onlineStatus;
        this.distributionStatus = distributionStatus;
        this.status = status;
        this.shopId = shopId;
        this.crossShopId = crossShopId;
        this.devId = devId;
        this.pharmaceuticalCompanyId = pharmaceuticalCompanyId;
        this.pharmaceuticalCompanyName = pharmaceuticalCompanyName;
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public DrugstoreEntity() {
    }
}
