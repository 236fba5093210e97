/*
 * Holds one order record as a plain mutable bean: payment and refund data, several fee amounts,
 * sender and receiver address parts, parcel details, hospital and app identifiers, and delivery
 * settings. Each field is written only by its own setter and read by its own getter, and neither
 * side checks, converts or copies the value, so any field may hold null or any value of its type.
 * equals compares every field through the getters, hashCode folds every field into one int in the
 * same order, and toString prints every field. No call order is required, and nothing here derives
 * one field from another.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * No constructor is declared, so the class has Java's default no-argument constructor and every
 * field starts as null until its setter runs. Instances are mutable and unsynchronized, and
 * equality depends on the whole field set rather than on an identifier. Changing any field
 * therefore also changes equals and hashCode results, so an instance must not be mutated while it
 * sits in a HashSet or serves as a HashMap key, or it can no longer be found there.
 */
public class MosDrugLogisticsOrderEntity {

    /**
     * Long rather than long, so an unsaved record can hold null here. equals treats this like
     * every other field, so two instances with the same id but a different remark are still
     * unequal.
     */
    private Long id;

    /**
     * The stored Date is handed out and taken in by reference (see the getter and setter), so
     * changing it through Date.setTime elsewhere changes this record's state and its hash code.
     */
    private Date createTime;

    /**
     * Nothing in this class sets or refreshes this value on a change; it only moves when
     * setUpdateTime is called.
     */
    private Date updateTime;

    /**
     * Free-form String with no format or length enforced here; the empty string and null are
     * distinct values for equals and hashCode.
     */
    private String orderSeq;

    /**
     * Kept apart from orderSeq and bankTradeNo; no rule in this class links the three identifiers
     * or requires any of them to be set.
     */
    private String dealSeq;

    private String bankTradeNo;

    /**
     * Nothing here keeps payTime and refundTime in order; a refundTime earlier than payTime, or a
     * refundTime with a null payTime, is stored as given.
     */
    private Date payTime;

    /**
     * Stored as a String, while logisticsPayMethod further down is an Integer, so the two are not
     * comparable and are never compared here.
     */
    private String payMethod;
    /**
     * Used as it stands; no format is checked by this class.
     */
    private String mchId;

    /**
     * Null means no refund time has been set; the class does not tie this field to orderStatus.
     */
    private Date refundTime;

    private String mainNo;

    /**
     * The BigDecimal amounts are stored exactly as supplied, scale included. BigDecimal.equals
     * compares scale too, so 10.0 and 10.00 make two otherwise identical records unequal and
     * usually give different hash codes.
     */
    private BigDecimal logisticsBasisAmount;

    /**
     * No sum is computed here: with logisticsBasisAmount 10, overweightAmount 2 and packageAmout
     * 1, payAmount still holds whatever its setter last received, not 13.
     */
    private BigDecimal overweightAmount;

    /**
     * The name is used as spelled, and the getter and setter follow it, so any bean-property
     * mapping sees the property as packageAmout.
     */
    private BigDecimal packageAmout;

    /**
     * Independent of totalPrice below; the class does not enforce any relation between the two
     * amounts.
     */
    private BigDecimal payAmount;

    private String invoiceTitle;

    private String invoiceNum;

    /**
     * The src fields describe the sending side field by field; srcAddress is a separate String,
     * and nothing here builds it from, or checks it against, province, city, district and detail
     * address.
     */
    private String srcName;

    private String srcPhone;

    private String srcProvince;

    private String srcCity;

    private String srcDistrict;

    private String srcDetailAddress;

    /**
     * May disagree with the four part fields above without any error, since each is set on its
     * own.
     */
    private String srcAddress;

    /**
     * The dest fields mirror the src fields for the receiving side, with the same lack of
     * cross-checks between destAddress and its parts.
     */
    private String destName;

    private String destPhone;

    private String destProvince;

    private String destCity;

    private String destDistrict;

    private String destDetailAddress;

    private String destAddress;

    /**
     * Latitude and longitude are Strings, so no range or numeric check happens here, and equals
     * compares text: 30.5 and 30.50 are different values.
     */
    private String destLatitude;

    private String destLongitude;

    /**
     * Also a String, so units and number format are whatever the caller supplies; nothing here
     * parses it.
     */
    private String destDeliveryDistance;

    /**
     * Stored as given; the class does not resolve it against the other dest fields.
     */
    private String destAddressId;

    /**
     * Held as text rather than a number, so a weight written with a different number format counts
     * as a different value in equals.
     */
    private String parcelWeighs;

    /**
     * Integer, so null is possible and no minimum such as one parcel is enforced here.
     */
    private Integer packageNo;

    private String depositumInfo;

    /**
     * Same rules as packageNo: any Integer or null, with no check against depositumInfo.
     */
    private Integer depositumNo;
    private String remark;

    private String monthlyCard;

    /**
     * Unlike the BigDecimal amounts this is a String, so 5 and 5.00 are unequal text and no
     * arithmetic can be done on it without parsing.
     */
    private String packStandardMoney;

    private String productCode;

    /**
     * Integer code whose allowed values are not defined in this class; any value or null is
     * accepted.
     */
    private Integer logisticsPayMethod;

    /**
     * Same as the other Integer codes: no set of valid values is checked here.
     */
    private Integer expressType;

    private String channelCode;

    private String logisticsName;

    /**
     * hospitalId and hospitalName are stored separately, and nothing keeps the name in step with
     * the identifier.
     */
    private String hospitalId;

    private String hospitalName;

    private String appCode;
    /**
     * Status is a bare Integer; the class defines no states or transitions, so any value can be
     * set in any order.
     */
    private Integer orderStatus;

    private String bizSysSeq;

    /**
     * The Swagger annotations only describe the field in the generated API model; they have no
     * effect on storage, equals, hashCode or toString.
     */
    @ApiModelProperty("医生身份证")
    private String doctorNo;

    @ApiModelProperty("患者身份证")
    private String patientNo;

    /**
     * Separate from payAmount and the per-item amounts, with no sum or check linking them.
     */
    @ApiModelProperty("物流费用")
    private BigDecimal totalPrice;

    @ApiModelProperty("医保设备服务费")
    private BigDecimal medicalDeviceFee;

    /**
     * The annotation documents two values, 1 and 2, but the field takes any Integer or null and
     * nothing in this class checks it.
     */
    @ApiModelProperty("配送方式【航天必填  1-串点模式 2-同城急送模式】")
    private Integer distributionType;

    @ApiModelProperty("发货药房id")
    private String deliveryStoreId;

    /**
     * sendType, distributor and distributorPhone have no annotations and, like the rest, take any
     * value including null.
     */
    private Integer sendType;
    private String distributor;
    private String distributorPhone;

    /**
     * Each getter returns the field directly with no default, so a never-set field comes back as
     * null and callers must handle that.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates it changes this record
     * and its hash code.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public String getOrderSeq() {
        return this.orderSeq;
    }

    public String getDealSeq() {
        return this.dealSeq;
    }

    public String getBankTradeNo() {
        return this.bankTradeNo;
    }

    /**
     * Same reference rule as the other Date getters: payTime can be altered through the returned
     * object.
     */
    public Date getPayTime() {
        return this.payTime;
    }

    public String getPayMethod() {
        return this.payMethod;
    }

    public String getMchId() {
        return this.mchId;
    }

    public Date getRefundTime() {
        return this.refundTime;
    }

    public String getMainNo() {
        return this.mainNo;
    }

    /**
     * Returns the exact BigDecimal stored, scale included, which is what equals and hashCode then
     * compare.
     */
    public BigDecimal getLogisticsBasisAmount() {
        return this.logisticsBasisAmount;
    }

    public BigDecimal getOverweightAmount() {
        return this.overweightAmount;
    }

    /**
     * The getter keeps the field's spelling, so reflection-based tools read this property as
     * packageAmout.
     */
    public BigDecimal getPackageAmout() {
        return this.packageAmout;
    }

    public BigDecimal getPayAmount() {
        return this.payAmount;
    }

    public String getInvoiceTitle() {
        return this.invoiceTitle;
    }

    public String getInvoiceNum() {
        return this.invoiceNum;
    }

    public String getSrcName() {
        return this.srcName;
    }

    public String getSrcPhone() {
        return this.srcPhone;
    }

    public String getSrcProvince() {
        return this.srcProvince;
    }

    public String getSrcCity() {
        return this.srcCity;
    }

    public String getSrcDistrict() {
        return this.srcDistrict;
    }

    public String getSrcDetailAddress() {
        return this.srcDetailAddress;
    }

    public String getSrcAddress() {
        return this.srcAddress;
    }

    public String getDestName() {
        return this.destName;
    }

    public String getDestPhone() {
        return this.destPhone;
    }

    public String getDestProvince() {
        return this.destProvince;
    }

    public String getDestCity() {
        return this.destCity;
    }

    public String getDestDistrict() {
        return this.destDistrict;
    }

    public String getDestDetailAddress() {
        return this.destDetailAddress;
    }

    public String getDestAddress() {
        return this.destAddress;
    }

    /**
     * Returns the raw text; any numeric use needs parsing by the caller, which can fail on an
     * empty or malformed value.
     */
    public String getDestLatitude() {
        return this.destLatitude;
    }

    public String getDestLongitude() {
        return this.destLongitude;
    }

    public String getDestDeliveryDistance() {
        return this.destDeliveryDistance;
    }

    public String getDestAddressId() {
        return this.destAddressId;
    }

    public String getParcelWeighs() {
        return this.parcelWeighs;
    }

    public Integer getPackageNo() {
        return this.packageNo;
    }

    public String getDepositumInfo() {
        return this.depositumInfo;
    }

    public Integer getDepositumNo() {
        return this.depositumNo;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getMonthlyCard() {
        return this.monthlyCard;
    }

    public String getPackStandardMoney() {
        return this.packStandardMoney;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public Integer getLogisticsPayMethod() {
        return this.logisticsPayMethod;
    }

    public Integer getExpressType() {
        return this.expressType;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public String getLogisticsName() {
        return this.logisticsName;
    }

    public String getHospitalId() {
        return this.hospitalId;
    }

    public String getHospitalName() {
        return this.hospitalName;
    }

    public String getAppCode() {
        return this.appCode;
    }

    /**
     * Returns null when no status was set, so unboxing the result into an int throws
     * NullPointerException.
     */
    public Integer getOrderStatus() {
        return this.orderStatus;
    }

    public String getBizSysSeq() {
        return this.bizSysSeq;
    }

    public String getDoctorNo() {
        return this.doctorNo;
    }

    public String getPatientNo() {
        return this.patientNo;
    }

    public BigDecimal getTotalPrice() {
        return this.totalPrice;
    }

    public BigDecimal getMedicalDeviceFee() {
        return this.medicalDeviceFee;
    }

    /**
     * Returns whatever Integer was set, which may lie outside the two values named in the field's
     * annotation.
     */
    public Integer getDistributionType() {
        return this.distributionType;
    }

    public String getDeliveryStoreId() {
        return this.deliveryStoreId;
    }

    public Integer getSendType() {
        return this.sendType;
    }

    public String getDistributor() {
        return this.distributor;
    }

    public String getDistributorPhone() {
        return this.distributorPhone;
    }

    /**
     * Each setter assigns its argument with no check, so null, empty or out-of-range values are
     * stored as given and the previous value is lost.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stores the caller's Date reference; later changes to that Date object through the caller
     * also show up in this record.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public void setDealSeq(String dealSeq) {
        this.dealSeq = dealSeq;
    }

    public void setBankTradeNo(String bankTradeNo) {
        this.bankTradeNo = bankTradeNo;
    }

    /**
     * payTime is stored by reference like the other Dates, with no ordering check against
     * refundTime.
     */
    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setRefundTime(Date refundTime) {
        this.refundTime = refundTime;
    }

    public void setMainNo(String mainNo) {
        this.mainNo = mainNo;
    }

    /**
     * Amount setters keep the BigDecimal as passed, with no rounding or scale change, so 1.0 and
     * 1.00 stay distinct.
     */
    public void setLogisticsBasisAmount(BigDecimal logisticsBasisAmount) {
        this.logisticsBasisAmount = logisticsBasisAmount;
    }

    public void setOverweightAmount(BigDecimal overweightAmount) {
        this.overweightAmount = overweightAmount;
    }

    /**
     * Setter name follows the field spelling, so mapping code must use packageAmout as the
     * property name.
     */
    public void setPackageAmout(BigDecimal packageAmout) {
        this.packageAmout = packageAmout;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public void setSrcPhone(String srcPhone) {
        this.srcPhone = srcPhone;
    }

    public void setSrcProvince(String srcProvince) {
        this.srcProvince = srcProvince;
    }

    public void setSrcCity(String srcCity) {
        this.srcCity = srcCity;
    }

    public void setSrcDistrict(String srcDistrict) {
        this.srcDistrict = srcDistrict;
    }

    public void setSrcDetailAddress(String srcDetailAddress) {
        this.srcDetailAddress = srcDetailAddress;
    }

    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public void setDestPhone(String destPhone) {
        this.destPhone = destPhone;
    }

    public void setDestProvince(String destProvince) {
        this.destProvince = destProvince;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public void setDestDistrict(String destDistrict) {
        this.destDistrict = destDistrict;
    }

    public void setDestDetailAddress(String destDetailAddress) {
        this.destDetailAddress = destDetailAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    /**
     * No numeric or range check, so any text, including the empty string, is accepted.
     */
    public void setDestLatitude(String destLatitude) {
        this.destLatitude = destLatitude;
    }

    public void setDestLongitude(String destLongitude) {
        this.destLongitude = destLongitude;
    }

    public void setDestDeliveryDistance(String destDeliveryDistance) {
        this.destDeliveryDistance = destDeliveryDistance;
    }

    public void setDestAddressId(String destAddressId) {
        this.destAddressId = destAddressId;
    }

    public void setParcelWeighs(String parcelWeighs) {
        this.parcelWeighs = parcelWeighs;
    }

    public void setPackageNo(Integer packageNo) {
        this.packageNo = packageNo;
    }

    public void setDepositumInfo(String depositumInfo) {
        this.depositumInfo = depositumInfo;
    }

    public void setDepositumNo(Integer depositumNo) {
        this.depositumNo = depositumNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMonthlyCard(String monthlyCard) {
        this.monthlyCard = monthlyCard;
    }

    public void setPackStandardMoney(String packStandardMoney) {
        this.packStandardMoney = packStandardMoney;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setLogisticsPayMethod(Integer logisticsPayMethod) {
        this.logisticsPayMethod = logisticsPayMethod;
    }

    public void setExpressType(Integer expressType) {
        this.expressType = expressType;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    /**
     * Any Integer is accepted and the old status is overwritten, with no transition rule.
     */
    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setBizSysSeq(String bizSysSeq) {
        this.bizSysSeq = bizSysSeq;
    }

    public void setDoctorNo(String doctorNo) {
        this.doctorNo = doctorNo;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setMedicalDeviceFee(BigDecimal medicalDeviceFee) {
        this.medicalDeviceFee = medicalDeviceFee;
    }

    /**
     * Accepts any Integer, including values outside those listed on the field.
     */
    public void setDistributionType(Integer distributionType) {
        this.distributionType = distributionType;
    }

    public void setDeliveryStoreId(String deliveryStoreId) {
        this.deliveryStoreId = deliveryStoreId;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public void setDistributorPhone(String distributorPhone) {
        this.distributorPhone = distributorPhone;
    }

    /**
     * Equality covers the whole record: every field is compared in declaration order and the first
     * mismatch returns false, so two records agree only if all fields match, with null counted
     * equal to null.
     */
    @Override
    public boolean equals(Object o) {
        // The same instance is equal to itself without reading any field.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without throwing.
        if (!(o instanceof MosDrugLogisticsOrderEntity)) {
            return false;
        }
        MosDrugLogisticsOrderEntity other = (MosDrugLogisticsOrderEntity) o;
        // The check runs from the other object's side, so a subclass that overrides canEqual to
        // accept only its own type makes a base instance and a subclass instance compare unequal
        // in both directions, which keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        // Each block applies the same null-safe rule: if this side is null, equality holds only
        // when the other side is also null; otherwise the non-null value's own equals decides, so
        // a null on only one side returns false.
        Object this$id = getId();
        Object other$id = other.getId();
        if (this$id == null) {
            if (other$id != null) {
                return false;
            }
        } else if (!this$id.equals(other$id)) {
            return false;
        }
        // Date.equals compares the millisecond instants, so two distinct Date objects for the same
        // moment count as equal.
        Object this$createTime = getCreateTime();
        Object other$createTime = other.getCreateTime();
        if (this$createTime == null) {
            if (other$createTime != null) {
                return false;
            }
        } else if (!this$createTime.equals(other$createTime)) {
            return false;
        }
        Object this$updateTime = getUpdateTime();
        Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null) {
            if (other$updateTime != null) {
                return false;
            }
        } else if (!this$updateTime.equals(other$updateTime)) {
            return false;
        }
        Object this$orderSeq = getOrderSeq();
        Object other$orderSeq = other.getOrderSeq();
        if (this$orderSeq == null) {
            if (other$orderSeq != null) {
                return false;
            }
        } else if (!this$orderSeq.equals(other$orderSeq)) {
            return false;
        }
        Object this$dealSeq = getDealSeq();
        Object other$dealSeq = other.getDealSeq();
        if (this$dealSeq == null) {
            if (other$dealSeq != null) {
                return false;
            }
        } else if (!this$dealSeq.equals(other$dealSeq)) {
            return false;
        }
        Object this$bankTradeNo = getBankTradeNo();
        Object other$bankTradeNo = other.getBankTradeNo();
        if (this$bankTradeNo == null) {
            if (other$bankTradeNo != null) {
                return false;
            }
        } else if (!this$bankTradeNo.equals(other$bankTradeNo)) {
            return false;
        }
        Object this$payTime = getPayTime();
        Object other$payTime = other.getPayTime();
        if (this$payTime == null) {
            if (other$payTime != null) {
                return false;
            }
        } else if (!this$payTime.equals(other$payTime)) {
            return false;
        }
        Object this$payMethod = getPayMethod();
        Object other$payMethod = other.getPayMethod();
        if (this$payMethod == null) {
            if (other$payMethod != null) {
                return false;
            }
        } else if (!this$payMethod.equals(other$payMethod)) {
            return false;
        }
        Object this$mchId = getMchId();
        Object other$mchId = other.getMchId();
        if (this$mchId == null) {
            if (other$mchId != null) {
                return false;
            }
        } else if (!this$mchId.equals(other$mchId)) {
            return false;
        }
        Object this$refundTime = getRefundTime();
        Object other$refundTime = other.getRefundTime();
        if (this$refundTime == null) {
            if (other$refundTime != null) {
                return false;
            }
        } else if (!this$refundTime.equals(other$refundTime)) {
            return false;
        }
        Object this$mainNo = getMainNo();
        Object other$mainNo = other.getMainNo();
        if (this$mainNo == null) {
            if (other$mainNo != null) {
                return false;
            }
        } else if (!this$mainNo.equals(other$mainNo)) {
            return false;
        }
        // BigDecimal.equals checks scale as well as value: 2.5 against 2.50 returns false here
        // even though compareTo would give 0.
        Object this$logisticsBasisAmount = getLogisticsBasisAmount();
        Object other$logisticsBasisAmount = other.getLogisticsBasisAmount();
        if (this$logisticsBasisAmount == null) {
            if (other$logisticsBasisAmount != null) {
                return false;
            }
        } else if (!this$logisticsBasisAmount.equals(other$logisticsBasisAmount)) {
            return false;
        }
        Object this$overweightAmount = getOverweightAmount();
        Object other$overweightAmount = other.getOverweightAmount();
        if (this$overweightAmount == null) {
            if (other$overweightAmount != null) {
                return false;
            }
        } else if (!this$overweightAmount.equals(other$overweightAmount)) {
            return false;
        }
        Object this$packageAmout = getPackageAmout();
        Object other$packageAmout = other.getPackageAmout();
        if (this$packageAmout == null) {
            if (other$packageAmout != null) {
                return false;
            }
        } else if (!this$packageAmout.equals(other$packageAmout)) {
            return false;
        }
        Object this$payAmount = getPayAmount();
        Object other$payAmount = other.getPayAmount();
        if (this$payAmount == null) {
            if (other$payAmount != null) {
                return false;
            }
        } else if (!this$payAmount.equals(other$payAmount)) {
            return false;
        }
        Object this$invoiceTitle = getInvoiceTitle();
        Object other$invoiceTitle = other.getInvoiceTitle();
        if (this$invoiceTitle == null) {
            if (other$invoiceTitle != null) {
                return false;
            }
        } else if (!this$invoiceTitle.equals(other$invoiceTitle)) {
            return false;
        }
        Object this$invoiceNum = getInvoiceNum();
        Object other$invoiceNum = other.getInvoiceNum();
        if (this$invoiceNum == null) {
            if (other$invoiceNum != null) {
                return false;
            }
        } else if (!this$invoiceNum.equals(other$invoiceNum)) {
            return false;
        }
        Object this$srcName = getSrcName();
        Object other$srcName = other.getSrcName();
        if (this$srcName == null) {
            if (other$srcName != null) {
                return false;
            }
        } else if (!this$srcName.equals(other$srcName)) {
            return false;
        }
        Object this$srcPhone = getSrcPhone();
        Object other$srcPhone = other.getSrcPhone();
        if (this$srcPhone == null) {
            if (other$srcPhone != null) {
                return false;
            }
        } else if (!this$srcPhone.equals(other$srcPhone)) {
            return false;
        }
        Object this$srcProvince = getSrcProvince();
        Object other$srcProvince = other.getSrcProvince();
        if (this$srcProvince == null) {
            if (other$srcProvince != null) {
                return false;
            }
        } else if (!this$srcProvince.equals(other$srcProvince)) {
            return false;
        }
        Object this$srcCity = getSrcCity();
        Object other$srcCity = other.getSrcCity();
        if (this$srcCity == null) {
            if (other$srcCity != null) {
                return false;
            }
        } else if (!this$srcCity.equals(other$srcCity)) {
            return false;
        }
        Object this$srcDistrict = getSrcDistrict();
        Object other$srcDistrict = other.getSrcDistrict();
        if (this$srcDistrict == null) {
            if (other$srcDistrict != null) {
                return false;
            }
        } else if (!this$srcDistrict.equals(other$srcDistrict)) {
            return false;
        }
        Object this$srcDetailAddress = getSrcDetailAddress();
        Object other$srcDetailAddress = other.getSrcDetailAddress();
        if (this$srcDetailAddress == null) {
            if (other$srcDetailAddress != null) {
                return false;
            }
        } else if (!this$srcDetailAddress.equals(other$srcDetailAddress)) {
            return false;
        }
        Object this$srcAddress = getSrcAddress();
        Object other$srcAddress = other.getSrcAddress();
        if (this$srcAddress == null) {
            if (other$srcAddress != null) {
                return false;
            }
        } else if (!this$srcAddress.equals(other$srcAddress)) {
            return false;
        }
        Object this$destName = getDestName();
        Object other$destName = other.getDestName();
        if (this$destName == null) {
            if (other$destName != null) {
                return false;
            }
        } else if (!this$destName.equals(other$destName)) {
            return false;
        }
        Object this$destPhone = getDestPhone();
        Object other$destPhone = other.getDestPhone();
        if (this$destPhone == null) {
            if (other$destPhone != null) {
                return false;
            }
        } else if (!this$destPhone.equals(other$destPhone)) {
            return false;
        }
        Object this$destProvince = getDestProvince();
        Object other$destProvince = other.getDestProvince();
        if (this$destProvince == null) {
            if (other$destProvince != null) {
                return false;
            }
        } else if (!this$destProvince.equals(other$destProvince)) {
            return false;
        }
        Object this$destCity = getDestCity();
        Object other$destCity = other.getDestCity();
        if (this$destCity == null) {
            if (other$destCity != null) {
                return false;
            }
        } else if (!this$destCity.equals(other$destCity)) {
            return false;
        }
        Object this$destDistrict = getDestDistrict();
        Object other$destDistrict = other.getDestDistrict();
        if (this$destDistrict == null) {
            if (other$destDistrict != null) {
                return false;
            }
        } else if (!this$destDistrict.equals(other$destDistrict)) {
            return false;
        }
        Object this$destDetailAddress = getDestDetailAddress();
        Object other$destDetailAddress = other.getDestDetailAddress();
        if (this$destDetailAddress == null) {
            if (other$destDetailAddress != null) {
                return false;
            }
        } else if (!this$destDetailAddress.equals(other$destDetailAddress)) {
            return false;
        }
        Object this$destAddress = getDestAddress();
        Object other$destAddress = other.getDestAddress();
        if (this$destAddress == null) {
            if (other$destAddress != null) {
                return false;
            }
        } else if (!this$destAddress.equals(other$destAddress)) {
            return false;
        }
        // Coordinates are compared as text, so 30.5 and 30.50 fail this check.
        Object this$destLatitude = getDestLatitude();
        Object other$destLatitude = other.getDestLatitude();
        if (this$destLatitude == null) {
            if (other$destLatitude != null) {
                return false;
            }
        } else if (!this$destLatitude.equals(other$destLatitude)) {
            return false;
        }
        Object this$destLongitude = getDestLongitude();
        Object other$destLongitude = other.getDestLongitude();
        if (this$destLongitude == null) {
            if (other$destLongitude != null) {
                return false;
            }
        } else if (!this$destLongitude.equals(other$destLongitude)) {
            return false;
        }
        Object this$destDeliveryDistance = getDestDeliveryDistance();
        Object other$destDeliveryDistance = other.getDestDeliveryDistance();
        if (this$destDeliveryDistance == null) {
            if (other$destDeliveryDistance != null) {
                return false;
            }
        } else if (!this$destDeliveryDistance.equals(other$destDeliveryDistance)) {
            return false;
        }
        Object this$destAddressId = getDestAddressId();
        Object other$destAddressId = other.getDestAddressId();
        if (this$destAddressId == null) {
            if (other$destAddressId != null) {
                return false;
            }
        } else if (!this$destAddressId.equals(other$destAddressId)) {
            return false;
        }
        Object this$parcelWeighs = getParcelWeighs();
        Object other$parcelWeighs = other.getParcelWeighs();
        if (this$parcelWeighs == null) {
            if (other$parcelWeighs != null) {
                return false;
            }
        } else if (!this$parcelWeighs.equals(other$parcelWeighs)) {
            return false;
        }
        // Integer.equals compares values, so two separately boxed Integers with the same value
        // pass.
        Object this$packageNo = getPackageNo();
        Object other$packageNo = other.getPackageNo();
        if (this$packageNo == null) {
            if (other$packageNo != null) {
                return false;
            }
        } else if (!this$packageNo.equals(other$packageNo)) {
            return false;
        }
        Object this$depositumInfo = getDepositumInfo();
        Object other$depositumInfo = other.getDepositumInfo();
        if (this$depositumInfo == null) {
            if (other$depositumInfo != null) {
                return false;
            }
        } else if (!this$depositumInfo.equals(other$depositumInfo)) {
            return false;
        }
        Object this$depositumNo = getDepositumNo();
        Object other$depositumNo = other.getDepositumNo();
        if (this$depositumNo == null) {
            if (other$depositumNo != null) {
                return false;
            }
        } else if (!this$depositumNo.equals(other$depositumNo)) {
            return false;
        }
        Object this$remark = getRemark();
        Object other$remark = other.getRemark();
        if (this$remark == null) {
            if (other$remark != null) {
                return false;
            }
        } else if (!this$remark.equals(other$remark)) {
            return false;
        }
        Object this$monthlyCard = getMonthlyCard();
        Object other$monthlyCard = other.getMonthlyCard();
        if (this$monthlyCard == null) {
            if (other$monthlyCard != null) {
                return false;
            }
        } else if (!this$monthlyCard.equals(other$monthlyCard)) {
            return false;
        }
        Object this$packStandardMoney = getPackStandardMoney();
        Object other$packStandardMoney = other.getPackStandardMoney();
        if (this$packStandardMoney == null) {
            if (other$packStandardMoney != null) {
                return false;
            }
        } else if (!this$packStandardMoney.equals(other$packStandardMoney)) {
            return false;
        }
        Object this$productCode = getProductCode();
        Object other$productCode = other.getProductCode();
        if (this$productCode == null) {
            if (other$productCode != null) {
                return false;
            }
        } else if (!this$productCode.equals(other$productCode)) {
            return false;
        }
        Object this$logisticsPayMethod = getLogisticsPayMethod();
        Object other$logisticsPayMethod = other.getLogisticsPayMethod();
        if (this$logisticsPayMethod == null) {
            if (other$logisticsPayMethod != null) {
                return false;
            }
        } else if (!this$logisticsPayMethod.equals(other$logisticsPayMethod)) {
            return false;
        }
        Object this$expressType = getExpressType();
        Object other$expressType = other.getExpressType();
        if (this$expressType == null) {
            if (other$expressType != null) {
                return false;
            }
        } else if (!this$expressType.equals(other$expressType)) {
            return false;
        }
        Object this$channelCode = getChannelCode();
        Object other$channelCode = other.getChannelCode();
        if (this$channelCode == null) {
            if (other$channelCode != null) {
                return false;
            }
        } else if (!this$channelCode.equals(other$channelCode)) {
            return false;
        }
        Object this$logisticsName = getLogisticsName();
        Object other$logisticsName = other.getLogisticsName();
        if (this$logisticsName == null) {
            if (other$logisticsName != null) {
                return false;
            }
        } else if (!this$logisticsName.equals(other$logisticsName)) {
            return false;
        }
        Object this$hospitalId = getHospitalId();
        Object other$hospitalId = other.getHospitalId();
        if (this$hospitalId == null) {
            if (other$hospitalId != null) {
                return false;
            }
        } else if (!this$hospitalId.equals(other$hospitalId)) {
            return false;
        }
        Object this$hospitalName = getHospitalName();
        Object other$hospitalName = other.getHospitalName();
        if (this$hospitalName == null) {
            if (other$hospitalName != null) {
                return false;
            }
        } else if (!this$hospitalName.equals(other$hospitalName)) {
            return false;
        }
        Object this$appCode = getAppCode();
        Object other$appCode = other.getAppCode();
        if (this$appCode == null) {
            if (other$appCode != null) {
                return false;
            }
        } else if (!this$appCode.equals(other$appCode)) {
            return false;
        }
        Object this$orderStatus = getOrderStatus();
        Object other$orderStatus = other.getOrderStatus();
        if (this$orderStatus == null) {
            if (other$orderStatus != null) {
                return false;
            }
        } else if (!this$orderStatus.equals(other$orderStatus)) {
            return false;
        }
        Object this$bizSysSeq = getBizSysSeq();
        Object other$bizSysSeq = other.getBizSysSeq();
        if (this$bizSysSeq == null) {
            if (other$bizSysSeq != null) {
                return false;
            }
        } else if (!this$bizSysSeq.equals(other$bizSysSeq)) {
            return false;
        }
        // Both this field and patientNo are compared as plain Strings with no normalization, so
        // case or spacing differences count.
        Object this$doctorNo = getDoctorNo();
        Object other$doctorNo = other.getDoctorNo();
        if (this$doctorNo == null) {
            if (other$doctorNo != null) {
                return false;
            }
        } else if (!this$doctorNo.equals(other$doctorNo)) {
            return false;
        }
        Object this$patientNo = getPatientNo();
        Object other$patientNo = other.getPatientNo();
        if (this$patientNo == null) {
            if (other$patientNo != null) {
                return false;
            }
        } else if (!this$patientNo.equals(other$patientNo)) {
            return false;
        }
        Object this$totalPrice = getTotalPrice();
        Object other$totalPrice = other.getTotalPrice();
        if (this$totalPrice == null) {
            if (other$totalPrice != null) {
                return false;
            }
        } else if (!this$totalPrice.equals(other$totalPrice)) {
            return false;
        }
        Object this$medicalDeviceFee = getMedicalDeviceFee();
        Object other$medicalDeviceFee = other.getMedicalDeviceFee();
        if (this$medicalDeviceFee == null) {
            if (other$medicalDeviceFee != null) {
                return false;
            }
        } else if (!this$medicalDeviceFee.equals(other$medicalDeviceFee)) {
            return false;
        }
        Object this$distributionType = getDistributionType();
        Object other$distributionType = other.getDistributionType();
        if (this$distributionType == null) {
            if (other$distributionType != null) {
                return false;
            }
        } else if (!this$distributionType.equals(other$distributionType)) {
            return false;
        }
        Object this$deliveryStoreId = getDeliveryStoreId();
        Object other$deliveryStoreId = other.getDeliveryStoreId();
        if (this$deliveryStoreId == null) {
            if (other$deliveryStoreId != null) {
                return false;
            }
        } else if (!this$deliveryStoreId.equals(other$deliveryStoreId)) {
            return false;
        }
        Object this$sendType = getSendType();
        Object other$sendType = other.getSendType();
        if (this$sendType == null) {
            if (other$sendType != null) {
                return false;
            }
        } else if (!this$sendType.equals(other$sendType)) {
            return false;
        }
        Object this$distributor = getDistributor();
        Object other$distributor = other.getDistributor();
        if (this$distributor == null) {
            if (other$distributor != null) {
                return false;
            }
        } else if (!this$distributor.equals(other$distributor)) {
            return false;
        }
        Object this$distributorPhone = getDistributorPhone();
        Object other$distributorPhone = other.getDistributorPhone();
        if (this$distributorPhone == null) {
            if (other$distributorPhone != null) {
                return false;
            }
        } else if (!this$distributorPhone.equals(other$distributorPhone)) {
            return false;
        }
        // Reached only after every field has passed its comparison.
        return true;
    }

    /**
     * Returns true for this class and any subclass; a subclass that adds fields to equality should
     * override this so that base instances cannot equal it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MosDrugLogisticsOrderEntity;
    }

    /**
     * Combines every field in the same order as equals, so equal records always get equal hash
     * codes. Each step multiplies the running value by 59 and adds the field's hash, or 43 for
     * null. With every field null: start 1, after id 1*59+43 = 102, after createTime 102*59+43 =
     * 6061, and so on for each remaining field.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = getId();
        // Long.hashCode XORs the high and low 32-bit halves, so id 7 gives 7, and with result 1
        // this step yields 1*59+7 = 66.
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $createTime = getCreateTime();
        // Date.hashCode is derived from the millisecond time, matching Date.equals, so the same
        // instant hashes the same.
        result = result * 59 + ($createTime == null ? 43 : $createTime.hashCode());
        Object $updateTime = getUpdateTime();
        result = result * 59 + ($updateTime == null ? 43 : $updateTime.hashCode());
        Object $orderSeq = getOrderSeq();
        result = result * 59 + ($orderSeq == null ? 43 : $orderSeq.hashCode());
        Object $dealSeq = getDealSeq();
        result = result * 59 + ($dealSeq == null ? 43 : $dealSeq.hashCode());
        Object $bankTradeNo = getBankTradeNo();
        result = result * 59 + ($bankTradeNo == null ? 43 : $bankTradeNo.hashCode());
        Object $payTime = getPayTime();
        result = result * 59 + ($payTime == null ? 43 : $payTime.hashCode());
        Object $payMethod = getPayMethod();
        result = result * 59 + ($payMethod == null ? 43 : $payMethod.hashCode());
        Object $mchId = getMchId();
        result = result * 59 + ($mchId == null ? 43 : $mchId.hashCode());
        Object $refundTime = getRefundTime();
        result = result * 59 + ($refundTime == null ? 43 : $refundTime.hashCode());
        Object $mainNo = getMainNo();
        result = result * 59 + ($mainNo == null ? 43 : $mainNo.hashCode());
        Object $logisticsBasisAmount = getLogisticsBasisAmount();
        // BigDecimal.hashCode depends on scale as BigDecimal.equals does, so 2.5 and 2.50 usually
        // hash differently, in line with equals.
        result = result * 59 + ($logisticsBasisAmount == null ? 43 : $logisticsBasisAmount.hashCode());
        Object $overweightAmount = getOverweightAmount();
        result = result * 59 + ($overweightAmount == null ? 43 : $overweightAmount.hashCode());
        Object $packageAmout = getPackageAmout();
        result = result * 59 + ($packageAmout == null ? 43 : $packageAmout.hashCode());
        Object $payAmount = getPayAmount();
        result = result * 59 + ($payAmount == null ? 43 : $payAmount.hashCode());
        Object $invoiceTitle = getInvoiceTitle();
        result = result * 59 + ($invoiceTitle == null ? 43 : $invoiceTitle.hashCode());
        Object $invoiceNum = getInvoiceNum();
        result = result * 59 + ($invoiceNum == null ? 43 : $invoiceNum.hashCode());
        Object $srcName = getSrcName();
        result = result * 59 + ($srcName == null ? 43 : $srcName.hashCode());
        Object $srcPhone = getSrcPhone();
        result = result * 59 + ($srcPhone == null ? 43 : $srcPhone.hashCode());
        Object $srcProvince = getSrcProvince();
        result = result * 59 + ($srcProvince == null ? 43 : $srcProvince.hashCode());
        Object $srcCity = getSrcCity();
        result = result * 59 + ($srcCity == null ? 43 : $srcCity.hashCode());
        Object $srcDistrict = getSrcDistrict();
        result = result * 59 + ($srcDistrict == null ? 43 : $srcDistrict.hashCode());
        Object $srcDetailAddress = getSrcDetailAddress();
        result = result * 59 + ($srcDetailAddress == null ? 43 : $srcDetailAddress.hashCode());
        Object $srcAddress = getSrcAddress();
        result = result * 59 + ($srcAddress == null ? 43 : $srcAddress.hashCode());
        Object $destName = getDestName();
        result = result * 59 + ($destName == null ? 43 : $destName.hashCode());
        Object $destPhone = getDestPhone();
        result = result * 59 + ($destPhone == null ? 43 : $destPhone.hashCode());
        Object $destProvince = getDestProvince();
        result = result * 59 + ($destProvince == null ? 43 : $destProvince.hashCode());
        Object $destCity = getDestCity();
        result = result * 59 + ($destCity == null ? 43 : $destCity.hashCode());
        Object $destDistrict = getDestDistrict();
        result = result * 59 + ($destDistrict == null ? 43 : $destDistrict.hashCode());
        Object $destDetailAddress = getDestDetailAddress();
        result = result * 59 + ($destDetailAddress == null ? 43 : $destDetailAddress.hashCode());
        Object $destAddress = getDestAddress();
        result = result * 59 + ($destAddress == null ? 43 : $destAddress.hashCode());
        Object $destLatitude = getDestLatitude();
        result = result * 59 + ($destLatitude == null ? 43 : $destLatitude.hashCode());
        Object $destLongitude = getDestLongitude();
        result = result * 59 + ($destLongitude == null ? 43 : $destLongitude.hashCode());
        Object $destDeliveryDistance = getDestDeliveryDistance();
        result = result * 59 + ($destDeliveryDistance == null ? 43 : $destDeliveryDistance.hashCode());
        Object $destAddressId = getDestAddressId();
        result = result * 59 + ($destAddressId == null ? 43 : $destAddressId.hashCode());
        Object $parcelWeighs = getParcelWeighs();
        result = result * 59 + ($parcelWeighs == null ? 43 : $parcelWeighs.hashCode());
        Object $packageNo = getPackageNo();
        result = result * 59 + ($packageNo == null ? 43 : $packageNo.hashCode());
        Object $depositumInfo = getDepositumInfo();
        result = result * 59 + ($depositumInfo == null ? 43 : $depositumInfo.hashCode());
        Object $depositumNo = getDepositumNo();
        result = result * 59 + ($depositumNo == null ? 43 : $depositumNo.hashCode());
        Object $remark = getRemark();
        result = result * 59 + ($remark == null ? 43 : $remark.hashCode());
        Object $monthlyCard = getMonthlyCard();
        result = result * 59 + ($monthlyCard == null ? 43 : $monthlyCard.hashCode());
        Object $packStandardMoney = getPackStandardMoney();
        result = result * 59 + ($packStandardMoney == null ? 43 : $packStandardMoney.hashCode());
        Object $productCode = getProductCode();
        result = result * 59 + ($productCode == null ? 43 : $productCode.hashCode());
        Object $logisticsPayMethod = getLogisticsPayMethod();
        result = result * 59 + ($logisticsPayMethod == null ? 43 : $logisticsPayMethod.hashCode());
        Object $expressType = getExpressType();
        result = result * 59 + ($expressType == null ? 43 : $expressType.hashCode());
        Object $channelCode = getChannelCode();
        result = result * 59 + ($channelCode == null ? 43 : $channelCode.hashCode());
        Object $logisticsName = getLogisticsName();
        result = result * 59 + ($logisticsName == null ? 43 : $logisticsName.hashCode());
        Object $hospitalId = getHospitalId();
        result = result * 59 + ($hospitalId == null ? 43 : $hospitalId.hashCode());
        Object $hospitalName = getHospitalName();
        result = result * 59 + ($hospitalName == null ? 43 : $hospitalName.hashCode());
        Object $appCode = getAppCode();
        result = result * 59 + ($appCode == null ? 43 : $appCode.hashCode());
        Object $orderStatus = getOrderStatus();
        // Integer.hashCode is the int value itself, so status 3 adds exactly 3 at this step, while
        // null adds 43.
        result = result * 59 + ($orderStatus == null ? 43 : $orderStatus.hashCode());
        Object $bizSysSeq = getBizSysSeq();
        result = result * 59 + ($bizSysSeq == null ? 43 : $bizSysSeq.hashCode());
        Object $doctorNo = getDoctorNo();
        result = result * 59 + ($doctorNo == null ? 43 : $doctorNo.hashCode());
        Object $patientNo = getPatientNo();
        result = result * 59 + ($patientNo == null ? 43 : $patientNo.hashCode());
        Object $totalPrice = getTotalPrice();
        result = result * 59 + ($totalPrice == null ? 43 : $totalPrice.hashCode());
        Object $medicalDeviceFee = getMedicalDeviceFee();
        result = result * 59 + ($medicalDeviceFee == null ? 43 : $medicalDeviceFee.hashCode());
        Object $distributionType = getDistributionType();
        result = result * 59 + ($distributionType == null ? 43 : $distributionType.hashCode());
        Object $deliveryStoreId = getDeliveryStoreId();
        result = result * 59 + ($deliveryStoreId == null ? 43 : $deliveryStoreId.hashCode());
        Object $sendType = getSendType();
        result = result * 59 + ($sendType == null ? 43 : $sendType.hashCode());
        Object $distributor = getDistributor();
        result = result * 59 + ($distributor == null ? 43 : $distributor.hashCode());
        Object $distributorPhone = getDistributorPhone();
        result = result * 59 + ($distributorPhone == null ? 43 : $distributorPhone.hashCode());
        // The multiplications overflow int long before the last field and wrap silently, as Java
        // int arithmetic does, so the result can be negative; only consistency with equals matters
        // for hashing.
        return result;
    }

    /**
     * Builds the text from the getters, so it always shows the current values; a null field prints
     * as the word null through string concatenation.
     */
    @Override
    public String toString() {
        // Dates print through Date.toString in the JVM's default time zone, and BigDecimals
        // through BigDecimal.toString, which can use exponent form for some scales, so this output
        // is not a stable format to parse.
        return "MosDrugLogisticsOrderEntity(id=" + getId() + ", createTime=" + getCreateTime() + ", updateTime=" + getUpdateTime() + ", orderSeq=" + getOrderSeq() + ", dealSeq=" + getDealSeq() + ", bankTradeNo=" + getBankTradeNo() + ", payTime=" + getPayTime() + ", payMethod=" + getPayMethod() + ", mchId=" + getMchId() + ", refundTime=" + getRefundTime() + ", mainNo=" + getMainNo() + ", logisticsBasisAmount=" + getLogisticsBasisAmount() + ", overweightAmount=" + getOverweightAmount() + ", packageAmout=" + getPackageAmout() + ", payAmount=" + getPayAmount() + ", invoiceTitle=" + getInvoiceTitle() + ", invoiceNum=" + getInvoiceNum() + ", srcName=" + getSrcName() + ", srcPhone=" + getSrcPhone() + ", srcProvince=" + getSrcProvince() + ", srcCity=" + getSrcCity() + ", srcDistrict=" + getSrcDistrict() + ", srcDetailAddress=" + getSrcDetailAddress() + ", srcAddress=" + getSrcAddress() + ", destName=" + getDestName() + ", destPhone=" + getDestPhone() + ", destProvince=" + getDestProvince() + ", destCity=" + getDestCity() + ", destDistrict=" + getDestDistrict() + ", destDetailAddress=" + getDestDetailAddress() + ", destAddress=" + getDestAddress() + ", destLatitude=" + getDestLatitude() + ", destLongitude=" + getDestLongitude() + ", destDeliveryDistance=" + getDestDeliveryDistance() + ", destAddressId=" + getDestAddressId() + ", parcelWeighs=" + getParcelWeighs() + ", packageNo=" + getPackageNo() + ", depositumInfo=" + getDepositumInfo() + ", depositumNo=" + getDepositumNo() + ", remark=" + getRemark() + ", monthlyCard=" + getMonthlyCard() + ", packStandardMoney=" + getPackStandardMoney() + ", productCode=" + getProductCode() + ", logisticsPayMethod=" + getLogisticsPayMethod() + ", expressType=" + getExpressType() + ", channelCode=" + getChannelCode() + ", logisticsName=" + getLogisticsName() + ", hospitalId=" + getHospitalId() + ", hospitalName=" + getHospitalName() + ", appCode=" + getAppCode() + ", orderStatus=" + getOrderStatus() + ", bizSysSeq=" + getBizSysSeq() + ", doctorNo=" + getDoctorNo() + ", patientNo=" + getPatientNo() + ", totalPrice=" + getTotalPrice() + ", medicalDeviceFee=" + getMedicalDeviceFee() + ", distributionType=" + getDistributionType() + ", deliveryStoreId=" + getDeliveryStoreId() + ", sendType=" + getSendType() + ", distributor=" + getDistributor() + ", distributorPhone=" + getDistributorPhone() + ")";
    }
}
