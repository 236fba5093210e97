/*
 * Holds one update of a courier shipment linked to a medical order: its identifiers, payment and
 * refund details, sender and recipient addresses, parcel data, billing options, dispatch settings
 * and delivery staff. Most values are plain strings, and the rest are boxed Integer or Long. Only
 * mainId and id carry Bean Validation constraints, and those are checked when a validator runs on
 * the object, not when a setter is called. equals, hashCode and toString each read every field
 * through its getter in declaration order, so a new field has to be added to all three to keep
 * them in step.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * The ApiModel and ApiModelProperty texts feed only the Swagger API description. They have no
 * effect on binding, validation or any method in this class. Fields without an ApiModelProperty,
 * such as channelCode and appCode, still bind through their setters and still take part in equals,
 * hashCode and toString.
 */
@ApiModel("快递信息更新vo")
public class PresLogisticsUpdateVo {

    /**
     * When validated, the value must contain at least one non-whitespace character, so null, an
     * empty string and a string of spaces all fail NotBlank with the given message. Because it is
     * a String, equals compares it by exact text, so case or stray spaces make two objects
     * unequal.
     */
    @ApiModelProperty("医嘱ID")
    @NotBlank(message = "医嘱ID不能为空")
    private String mainId;

    /**
     * NotNull rejects only null and sets no range, so 0 or a negative id passes validation. The
     * field is a boxed Long so that an absent value stays null and the constraint can catch it. A
     * primitive long would default to 0 and never fail this check.
     */
    @ApiModelProperty("快递信息id")
    @NotNull(message = "医嘱状态值不能为空")
    private Long          id;
    /**
     * The time fields are free-form strings with no format constraint, and nothing in this class
     * parses them. Any ordering or range check on them has to happen where the value is read. Two
     * timestamps for the same instant written in different formats count as different in equals.
     */
    @ApiModelProperty("创建时间")
    private String createTime;
    /**
     * Like every other field, this is read by equals and hashCode. Two updates that differ only in
     * updateTime are therefore unequal and will usually hash differently.
     */
    @ApiModelProperty("更新时间")
    private String updateTime;
    /**
     * 业务订单号
     */
    @ApiModelProperty("业务订单号")
    private String      orderSeq;
    /**
     * 支付平台订单号
     */
    @ApiModelProperty("支付平台订单号")
    private String      dealSeq;
    /**
     * 三方流水
     */
    @ApiModelProperty("三方流水号")
    private String      bankTradeNo;
    /**
     * 支付时间
     */
    @ApiModelProperty("支付时间")
    private String      payTime;
    /**
     * 支付方式
     */
    @ApiModelProperty("支付方式")
    private String      payMethod;
    /**
     * 商户编码
     */
    @ApiModelProperty("商户编码")
    private String      mchId;
    /**
     * 退款时间
     */
    @ApiModelProperty("退款时间")
    private String      refundTime;
    /**
     * 物流单号
     */
    @ApiModelProperty("物流单号")
    private String      mainNo;
    /**
     * 物流基础费
     */
    @ApiModelProperty("物流基础费")
    private String      logisticsBasisAmount;
    /**
     * 超重费用
     */
    @ApiModelProperty("超重费用")
    private String      overweightAmount;
    /**
     * 数量
     */
    @ApiModelProperty("数量")
    private String      packageAmout;
    /**
     * 支付金额
     */
    @ApiModelProperty("支付金额")
    private String      payAmount;
    /**
     * 发票抬头
     */
    @ApiModelProperty("发票抬头")
    private String      invoiceTitle;
    /**
     * 发票号
     */
    @ApiModelProperty("发票号")
    private String      invoiceNum;
    /**
     * 寄件人姓名
     */
    @ApiModelProperty("寄件人姓名")
    private String      srcName;
    /**
     * 寄件人电话
     */
    @ApiModelProperty("寄件人电话")
    private String      srcPhone;
    /**
     * 寄件省
     */
    @ApiModelProperty("寄件省")
    private String      srcProvince;
    /**
     * 寄件地址市
     */
    @ApiModelProperty("寄件市")
    private String      srcCity;
    /**
     * 寄件区（县）
     */
    @ApiModelProperty("收件区（县）")
    private String      srcDistrict;
    /**
     * 寄件详细地址
     */
    @ApiModelProperty("寄件详细地址")
    private String      srcDetailAddress;
    /**
     * 寄件地址
     */
    @ApiModelProperty("寄件地址")
    private String      srcAddress;
    /**
     * 收件人
     */
    @ApiModelProperty("收件人")
    private String      destName;
    /**
     * 收件人电话
     */
    @ApiModelProperty("收件人电话（手机）")
    private String      destPhone;
    /**
     * 收件省
     */
    @ApiModelProperty("收件省")
    private String      destProvince;
    /**
     * 收件人地址市
     */
    @ApiModelProperty("收件市")
    private String      destCity;
    /**
     * 收件人区（县）
     */
    @ApiModelProperty("收件区（县）")
    private String      destDistrict;
    /**
     * 收件人详细地址
     */
    @ApiModelProperty("详细地址")
    private String      destDetailAddress;
    /**
     * 收件人地址
     */
    @ApiModelProperty("全地址")
    private String      destAddress;


    /**
     * Coordinates are kept as text, so no numeric or range check is made on them when they are
     * bound or set. Turning them into numbers is up to the reader and can fail on malformed input.
     * equals compares the text exactly, so "30.5" and "30.50" are different values here.
     */
    @ApiModelProperty("经度")
    private String      destLatitude;
    /**
     * This coordinate and the one above are independent and both nullable. A record can therefore
     * carry one coordinate without the other, and nothing here checks that they appear together.
     */
    @ApiModelProperty("纬度")
    private String      destLongitude;
    /**
     * 距离寄件地址的距离
     */
    @ApiModelProperty("距离寄件地址的距离")
    private String      destDeliveryDistance;
    /**
     * 地址id
     */
    @ApiModelProperty("地址id")
    private String      destAddressId;
    /**
     * 包裹重量
     */
    @ApiModelProperty("包裹重量")
    private String      parcelWeighs;

    /**
     * 件数
     */
    @ApiModelProperty("件数")
    private Integer     packageNo;
    /**
     * 物品信息
     */
    @ApiModelProperty("物品信息")
    private String      depositumInfo;

    /**
     * 物品数量
     */
    @ApiModelProperty("物品数量")
    private Integer     depositumNo;
    /**
     * 备注
     */
    @ApiModelProperty("备注")
    private String      remark;




    /**
     * 月付卡号
     */
    @ApiModelProperty("月付卡号")
    private String      monthlyCard;
    /**
     * 包裹标准包装金额
     */
    @ApiModelProperty("包裹标准包装金额")
    private String      packStandardMoney;
    /**
     * 病案寄递MEDICAL_CHART
     * 中药寄递CHINESE_HERBAL
     * 其他OTHER
     */
    @ApiModelProperty("病案寄递：MEDICAL_CHART 中药寄递：CHINESE_HERBAL 其他：OTHER")
    private String      productCode;
    /**
     * 寄付*(注：1为寄付，2为到付，3为0元，寄付月结的payMethod传1,再传月结卡号即可）
     */
    @ApiModelProperty("1（注：1为寄付，2为到付，3为0元，寄付月结的payMethod传1,再传月结卡号即可）")
    private Integer     logisticsPayMethod;
    /**
     * 使用的顺丰产品类型  标快 1
     */
    @ApiModelProperty("使用的顺丰产品类型  标快 1")
    private Integer     expressType;
    /**
     * This field has no ApiModelProperty and no constraint. It still binds through its setter and
     * is compared, hashed and printed in the same way as the documented fields.
     */
    private String channelCode;
    /**
     * 物流类型
     */
    @ApiModelProperty("物流类型")
    private String      logisticsName;
    /**
     * 医院id
     */
    @ApiModelProperty("医院id")
    private String      hospitalId;
    /**
     * 医院名称
     */
    @ApiModelProperty("医院名称")
    private String      hospitalName;
    /**
     * Like channelCode, this field is left out of the API model description but is still part of
     * equality. Two objects that differ only in appCode are unequal and generally hash
     * differently.
     */
    private String      appCode;
    /**
     * 订单状态
     */
    @ApiModelProperty("订单状态")
    private Integer     orderStatus;

    /**
     * 支付业务系统编码
     */
    @ApiModelProperty("支付业务系统编码")
    private String      bizSysSeq;
    /**
     * 医保设备服务费
     */
    @ApiModelProperty("医保设备服务费")
    private String      medicalDeviceFee;

    /**
     * 配送方式【航天必填  1-串点模式 2-同城急送模式】
     */
    @ApiModelProperty("配送方式【航天必填  1-串点模式 2-同城急送模式】")
    private Integer     distributionType;

    /**
     * 发货药房id
     */
    @ApiModelProperty("发货药房id")
    private String      deliveryStoreId;
    /**
     * 发货类型【1-手动 2-自动】
     */
    @ApiModelProperty("发货类型【1-手动 2-自动】")
    private Integer     sendType;
    /**
     * 配送员
     */
    @ApiModelProperty("配送员")
    private String      distributor;
    /**
     * 配送员联系电话
     */
    @ApiModelProperty("配送员联系电话")
    private String      distributorPhone;


    /**
     * Each getter returns the stored reference unchanged. equals, hashCode and toString call these
     * getters instead of reading the fields directly, so a subclass that overrides a getter also
     * changes how objects compare, hash and print.
     */
    public String getMainId() {
        return mainId;
    }

    /**
     * The result is a boxed Long that can be null whenever validation has not run. Unboxing it to
     * a primitive long without a null check throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public String getDealSeq() {
        return dealSeq;
    }

    public String getBankTradeNo() {
        return bankTradeNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getMchId() {
        return mchId;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getMainNo() {
        return mainNo;
    }

    public String getLogisticsBasisAmount() {
        return logisticsBasisAmount;
    }

    public String getOverweightAmount() {
        return overweightAmount;
    }

    public String getPackageAmout() {
        return packageAmout;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public String getSrcName() {
        return srcName;
    }

    public String getSrcPhone() {
        return srcPhone;
    }

    public String getSrcProvince() {
        return srcProvince;
    }

    public String getSrcCity() {
        return srcCity;
    }

    public String getSrcDistrict() {
        return srcDistrict;
    }

    public String getSrcDetailAddress() {
        return srcDetailAddress;
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public String getDestName() {
        return destName;
    }

    public String getDestPhone() {
        return destPhone;
    }

    public String getDestProvince() {
        return destProvince;
    }

    public String getDestCity() {
        return destCity;
    }

    public String getDestDistrict() {
        return destDistrict;
    }

    public String getDestDetailAddress() {
        return destDetailAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public String getDestLatitude() {
        return destLatitude;
    }

    public String getDestLongitude() {
        return destLongitude;
    }

    public String getDestDeliveryDistance() {
        return destDeliveryDistance;
    }

    public String getDestAddressId() {
        return destAddressId;
    }

    public String getParcelWeighs() {
        return parcelWeighs;
    }

    /**
     * The result is null when the count was never set, and auto-unboxing it to int then throws
     * NullPointerException. No lower bound is enforced, so 0 or negative counts can come back as
     * well.
     */
    public Integer getPackageNo() {
        return packageNo;
    }

    public String getDepositumInfo() {
        return depositumInfo;
    }

    public Integer getDepositumNo() {
        return depositumNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getMonthlyCard() {
        return monthlyCard;
    }

    public String getPackStandardMoney() {
        return packStandardMoney;
    }

    /**
     * The field takes any string, not only the three codes listed in its comment. Callers should
     * compare it with equals and be ready for other values or null.
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * The result is null when unset, so a switch on the unboxed value throws NullPointerException.
     * Check for null before branching on the 1, 2 and 3 codes described on the field.
     */
    public Integer getLogisticsPayMethod() {
        return logisticsPayMethod;
    }

    public Integer getExpressType() {
        return expressType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getAppCode() {
        return appCode;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getBizSysSeq() {
        return bizSysSeq;
    }

    public String getMedicalDeviceFee() {
        return medicalDeviceFee;
    }

    /**
     * Carries the 1 or 2 code described on the field. Nothing in this class rejects other numbers
     * or null, so code that depends on one of the two modes has to check the value itself.
     */
    public Integer getDistributionType() {
        return distributionType;
    }

    public String getDeliveryStoreId() {
        return deliveryStoreId;
    }

    public Integer getSendType() {
        return sendType;
    }

    public String getDistributor() {
        return distributor;
    }

    public String getDistributorPhone() {
        return distributorPhone;
    }

    /**
     * Setters store the argument as given, with no checks or trimming. A blank mainId is accepted
     * here and is rejected only when the object is validated.
     */
    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    /**
     * null is accepted here. The NotNull rule on id is enforced by validation, not by this method.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * hashCode reads every field. Calling any setter on an object already held in a HashSet, or
     * used as a HashMap key, changes its hash, and the collection will then fail to find it. Set
     * fields before storing the object, or remove and re-insert it.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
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

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setMainNo(String mainNo) {
        this.mainNo = mainNo;
    }

    public void setLogisticsBasisAmount(String logisticsBasisAmount) {
        this.logisticsBasisAmount = logisticsBasisAmount;
    }

    public void setOverweightAmount(String overweightAmount) {
        this.overweightAmount = overweightAmount;
    }

    public void setPackageAmout(String packageAmout) {
        this.packageAmout = packageAmout;
    }

    public void setPayAmount(String payAmount) {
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

    /**
     * The weight is stored as text, with no check on units or number format. It is compared and
     * hashed exactly as written.
     */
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

    /**
     * The card number is stored independently of payMethod and logisticsPayMethod. This class does
     * not tie them together, so any pairing rule from the field comment has to be enforced by the
     * code that builds the request.
     */
    public void setMonthlyCard(String monthlyCard) {
        this.monthlyCard = monthlyCard;
    }

    public void setPackStandardMoney(String packStandardMoney) {
        this.packStandardMoney = packStandardMoney;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Any Integer is accepted, including null and values other than the 1, 2 and 3 described on
     * the field.
     */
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

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setBizSysSeq(String bizSysSeq) {
        this.bizSysSeq = bizSysSeq;
    }

    public void setMedicalDeviceFee(String medicalDeviceFee) {
        this.medicalDeviceFee = medicalDeviceFee;
    }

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

    /**
     * The last setter. Like the others, it overwrites the previous value and returns nothing, so
     * calls cannot be chained.
     */
    public void setDistributorPhone(String distributorPhone) {
        this.distributorPhone = distributorPhone;
    }

    /**
     * Two objects are equal only when every field matches, and a null field equals only a null
     * field. The first differing field ends the check, so the order of the comparisons affects
     * speed but never the result.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        // When both sides are the same reference, this returns true without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false instead of throwing. Objects
        // of other classes are rejected here as well.
        if (!(o instanceof PresLogisticsUpdateVo)) return false;
        final PresLogisticsUpdateVo other = (PresLogisticsUpdateVo) o;
        // Asking the other object's canEqual keeps equality symmetric across subclasses. If a
        // subclass overrides canEqual to accept only its own type, then a.equals(b) and
        // b.equals(a) are both false when one side is a plain instance of this class.
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$mainId = this.getMainId();
        final java.lang.Object other$mainId = other.getMainId();
        // Every field uses the same pattern. If this side is null, the other side must also be
        // null. Otherwise the value's own equals decides. For example, mainId null against mainId
        // "A1" fails here, while null against null moves on to id.
        if (this$mainId == null ? other$mainId != null : !this$mainId.equals(other$mainId)) return false;
        final java.lang.Object this$id = this.getId();
        final java.lang.Object other$id = other.getId();
        // Long.equals compares numeric values and also requires a Long on the other side, which
        // always holds here because both values come from getId.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final java.lang.Object this$createTime = this.getCreateTime();
        final java.lang.Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final java.lang.Object this$updateTime = this.getUpdateTime();
        final java.lang.Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        final java.lang.Object this$orderSeq = this.getOrderSeq();
        final java.lang.Object other$orderSeq = other.getOrderSeq();
        // The payment identifiers are compared one after another as text. Two records with the
        // same orderSeq but a different dealSeq or bankTradeNo are still unequal, so equals cannot
        // be used as a lookup by order number.
        if (this$orderSeq == null ? other$orderSeq != null : !this$orderSeq.equals(other$orderSeq)) return false;
        final java.lang.Object this$dealSeq = this.getDealSeq();
        final java.lang.Object other$dealSeq = other.getDealSeq();
        if (this$dealSeq == null ? other$dealSeq != null : !this$dealSeq.equals(other$dealSeq)) return false;
        final java.lang.Object this$bankTradeNo = this.getBankTradeNo();
        final java.lang.Object other$bankTradeNo = other.getBankTradeNo();
        if (this$bankTradeNo == null ? other$bankTradeNo != null : !this$bankTradeNo.equals(other$bankTradeNo))
            return false;
        final java.lang.Object this$payTime = this.getPayTime();
        final java.lang.Object other$payTime = other.getPayTime();
        if (this$payTime == null ? other$payTime != null : !this$payTime.equals(other$payTime)) return false;
        final java.lang.Object this$payMethod = this.getPayMethod();
        final java.lang.Object other$payMethod = other.getPayMethod();
        if (this$payMethod == null ? other$payMethod != null : !this$payMethod.equals(other$payMethod)) return false;
        final java.lang.Object this$mchId = this.getMchId();
        final java.lang.Object other$mchId = other.getMchId();
        if (this$mchId == null ? other$mchId != null : !this$mchId.equals(other$mchId)) return false;
        final java.lang.Object this$refundTime = this.getRefundTime();
        final java.lang.Object other$refundTime = other.getRefundTime();
        if (this$refundTime == null ? other$refundTime != null : !this$refundTime.equals(other$refundTime))
            return false;
        final java.lang.Object this$mainNo = this.getMainNo();
        final java.lang.Object other$mainNo = other.getMainNo();
        // The tracking number must match character for character. A value with surrounding spaces
        // differs from its trimmed form.
        if (this$mainNo == null ? other$mainNo != null : !this$mainNo.equals(other$mainNo)) return false;
        final java.lang.Object this$logisticsBasisAmount = this.getLogisticsBasisAmount();
        final java.lang.Object other$logisticsBasisAmount = other.getLogisticsBasisAmount();
        // Fee fields are strings, so "8" and "8.0" differ here even though they denote the same
        // amount. Normalise the format before relying on equals for amounts.
        if (this$logisticsBasisAmount == null ? other$logisticsBasisAmount != null : !this$logisticsBasisAmount.equals(other$logisticsBasisAmount))
            return false;
        final java.lang.Object this$overweightAmount = this.getOverweightAmount();
        final java.lang.Object other$overweightAmount = other.getOverweightAmount();
        if (this$overweightAmount == null ? other$overweightAmount != null : !this$overweightAmount.equals(other$overweightAmount))
            return false;
        final java.lang.Object this$packageAmout = this.getPackageAmout();
        final java.lang.Object other$packageAmout = other.getPackageAmout();
        if (this$packageAmout == null ? other$packageAmout != null : !this$packageAmout.equals(other$packageAmout))
            return false;
        final java.lang.Object this$payAmount = this.getPayAmount();
        final java.lang.Object other$payAmount = other.getPayAmount();
        if (this$payAmount == null ? other$payAmount != null : !this$payAmount.equals(other$payAmount)) return false;
        final java.lang.Object this$invoiceTitle = this.getInvoiceTitle();
        final java.lang.Object other$invoiceTitle = other.getInvoiceTitle();
        if (this$invoiceTitle == null ? other$invoiceTitle != null : !this$invoiceTitle.equals(other$invoiceTitle))
            return false;
        final java.lang.Object this$invoiceNum = this.getInvoiceNum();
        final java.lang.Object other$invoiceNum = other.getInvoiceNum();
        if (this$invoiceNum == null ? other$invoiceNum != null : !this$invoiceNum.equals(other$invoiceNum))
            return false;
        final java.lang.Object this$srcName = this.getSrcName();
        final java.lang.Object other$srcName = other.getSrcName();
        // The sender name, phone, the separate address parts and the combined srcAddress are each
        // compared on their own. A matching combined address does not make up for a differing
        // province, city or district.
        if (this$srcName == null ? other$srcName != null : !this$srcName.equals(other$srcName)) return false;
        final java.lang.Object this$srcPhone = this.getSrcPhone();
        final java.lang.Object other$srcPhone = other.getSrcPhone();
        if (this$srcPhone == null ? other$srcPhone != null : !this$srcPhone.equals(other$srcPhone)) return false;
        final java.lang.Object this$srcProvince = this.getSrcProvince();
        final java.lang.Object other$srcProvince = other.getSrcProvince();
        if (this$srcProvince == null ? other$srcProvince != null : !this$srcProvince.equals(other$srcProvince))
            return false;
        final java.lang.Object this$srcCity = this.getSrcCity();
        final java.lang.Object other$srcCity = other.getSrcCity();
        if (this$srcCity == null ? other$srcCity != null : !this$srcCity.equals(other$srcCity)) return false;
        final java.lang.Object this$srcDistrict = this.getSrcDistrict();
        final java.lang.Object other$srcDistrict = other.getSrcDistrict();
        if (this$srcDistrict == null ? other$srcDistrict != null : !this$srcDistrict.equals(other$srcDistrict))
            return false;
        final java.lang.Object this$srcDetailAddress = this.getSrcDetailAddress();
        final java.lang.Object other$srcDetailAddress = other.getSrcDetailAddress();
        if (this$srcDetailAddress == null ? other$srcDetailAddress != null : !this$srcDetailAddress.equals(other$srcDetailAddress))
            return false;
        final java.lang.Object this$srcAddress = this.getSrcAddress();
        final java.lang.Object other$srcAddress = other.getSrcAddress();
        if (this$srcAddress == null ? other$srcAddress != null : !this$srcAddress.equals(other$srcAddress))
            return false;
        final java.lang.Object this$destName = this.getDestName();
        final java.lang.Object other$destName = other.getDestName();
        // The recipient fields follow the same rule as the sender fields. Each part and the
        // combined destAddress must match separately.
        if (this$destName == null ? other$destName != null : !this$destName.equals(other$destName)) return false;
        final java.lang.Object this$destPhone = this.getDestPhone();
        final java.lang.Object other$destPhone = other.getDestPhone();
        if (this$destPhone == null ? other$destPhone != null : !this$destPhone.equals(other$destPhone)) return false;
        final java.lang.Object this$destProvince = this.getDestProvince();
        final java.lang.Object other$destProvince = other.getDestProvince();
        if (this$destProvince == null ? other$destProvince != null : !this$destProvince.equals(other$destProvince))
            return false;
        final java.lang.Object this$destCity = this.getDestCity();
        final java.lang.Object other$destCity = other.getDestCity();
        if (this$destCity == null ? other$destCity != null : !this$destCity.equals(other$destCity)) return false;
        final java.lang.Object this$destDistrict = this.getDestDistrict();
        final java.lang.Object other$destDistrict = other.getDestDistrict();
        if (this$destDistrict == null ? other$destDistrict != null : !this$destDistrict.equals(other$destDistrict))
            return false;
        final java.lang.Object this$destDetailAddress = this.getDestDetailAddress();
        final java.lang.Object other$destDetailAddress = other.getDestDetailAddress();
        if (this$destDetailAddress == null ? other$destDetailAddress != null : !this$destDetailAddress.equals(other$destDetailAddress))
            return false;
        final java.lang.Object this$destAddress = this.getDestAddress();
        final java.lang.Object other$destAddress = other.getDestAddress();
        if (this$destAddress == null ? other$destAddress != null : !this$destAddress.equals(other$destAddress))
            return false;
        final java.lang.Object this$destLatitude = this.getDestLatitude();
        final java.lang.Object other$destLatitude = other.getDestLatitude();
        if (this$destLatitude == null ? other$destLatitude != null : !this$destLatitude.equals(other$destLatitude))
            return false;
        final java.lang.Object this$destLongitude = this.getDestLongitude();
        final java.lang.Object other$destLongitude = other.getDestLongitude();
        if (this$destLongitude == null ? other$destLongitude != null : !this$destLongitude.equals(other$destLongitude))
            return false;
        final java.lang.Object this$destDeliveryDistance = this.getDestDeliveryDistance();
        final java.lang.Object other$destDeliveryDistance = other.getDestDeliveryDistance();
        if (this$destDeliveryDistance == null ? other$destDeliveryDistance != null : !this$destDeliveryDistance.equals(other$destDeliveryDistance))
            return false;
        final java.lang.Object this$destAddressId = this.getDestAddressId();
        final java.lang.Object other$destAddressId = other.getDestAddressId();
        if (this$destAddressId == null ? other$destAddressId != null : !this$destAddressId.equals(other$destAddressId))
            return false;
        final java.lang.Object this$parcelWeighs = this.getParcelWeighs();
        final java.lang.Object other$parcelWeighs = other.getParcelWeighs();
        if (this$parcelWeighs == null ? other$parcelWeighs != null : !this$parcelWeighs.equals(other$parcelWeighs))
            return false;
        final java.lang.Object this$packageNo = this.getPackageNo();
        final java.lang.Object other$packageNo = other.getPackageNo();
        // Integer.equals compares values, so two boxed 3s count as equal even if they are
        // different Integer instances.
        if (this$packageNo == null ? other$packageNo != null : !this$packageNo.equals(other$packageNo)) return false;
        final java.lang.Object this$depositumInfo = this.getDepositumInfo();
        final java.lang.Object other$depositumInfo = other.getDepositumInfo();
        if (this$depositumInfo == null ? other$depositumInfo != null : !this$depositumInfo.equals(other$depositumInfo))
            return false;
        final java.lang.Object this$depositumNo = this.getDepositumNo();
        final java.lang.Object other$depositumNo = other.getDepositumNo();
        if (this$depositumNo == null ? other$depositumNo != null : !this$depositumNo.equals(other$depositumNo))
            return false;
        final java.lang.Object this$remark = this.getRemark();
        final java.lang.Object other$remark = other.getRemark();
        // Free-text remarks take part in equality too. Editing only the remark makes two otherwise
        // identical updates unequal.
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final java.lang.Object this$monthlyCard = this.getMonthlyCard();
        final java.lang.Object other$monthlyCard = other.getMonthlyCard();
        if (this$monthlyCard == null ? other$monthlyCard != null : !this$monthlyCard.equals(other$monthlyCard))
            return false;
        final java.lang.Object this$packStandardMoney = this.getPackStandardMoney();
        final java.lang.Object other$packStandardMoney = other.getPackStandardMoney();
        if (this$packStandardMoney == null ? other$packStandardMoney != null : !this$packStandardMoney.equals(other$packStandardMoney))
            return false;
        final java.lang.Object this$productCode = this.getProductCode();
        final java.lang.Object other$productCode = other.getProductCode();
        if (this$productCode == null ? other$productCode != null : !this$productCode.equals(other$productCode))
            return false;
        final java.lang.Object this$logisticsPayMethod = this.getLogisticsPayMethod();
        final java.lang.Object other$logisticsPayMethod = other.getLogisticsPayMethod();
        if (this$logisticsPayMethod == null ? other$logisticsPayMethod != null : !this$logisticsPayMethod.equals(other$logisticsPayMethod))
            return false;
        final java.lang.Object this$expressType = this.getExpressType();
        final java.lang.Object other$expressType = other.getExpressType();
        if (this$expressType == null ? other$expressType != null : !this$expressType.equals(other$expressType))
            return false;
        final java.lang.Object this$channelCode = this.getChannelCode();
        final java.lang.Object other$channelCode = other.getChannelCode();
        if (this$channelCode == null ? other$channelCode != null : !this$channelCode.equals(other$channelCode))
            return false;
        final java.lang.Object this$logisticsName = this.getLogisticsName();
        final java.lang.Object other$logisticsName = other.getLogisticsName();
        if (this$logisticsName == null ? other$logisticsName != null : !this$logisticsName.equals(other$logisticsName))
            return false;
        final java.lang.Object this$hospitalId = this.getHospitalId();
        final java.lang.Object other$hospitalId = other.getHospitalId();
        if (this$hospitalId == null ? other$hospitalId != null : !this$hospitalId.equals(other$hospitalId))
            return false;
        final java.lang.Object this$hospitalName = this.getHospitalName();
        final java.lang.Object other$hospitalName = other.getHospitalName();
        if (this$hospitalName == null ? other$hospitalName != null : !this$hospitalName.equals(other$hospitalName))
            return false;
        final java.lang.Object this$appCode = this.getAppCode();
        final java.lang.Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        final java.lang.Object this$orderStatus = this.getOrderStatus();
        final java.lang.Object other$orderStatus = other.getOrderStatus();
        // Status, payment system code and fee are compared the same way. orderStatus uses Integer
        // value equality and the other two use exact text.
        if (this$orderStatus == null ? other$orderStatus != null : !this$orderStatus.equals(other$orderStatus))
            return false;
        final java.lang.Object this$bizSysSeq = this.getBizSysSeq();
        final java.lang.Object other$bizSysSeq = other.getBizSysSeq();
        if (this$bizSysSeq == null ? other$bizSysSeq != null : !this$bizSysSeq.equals(other$bizSysSeq)) return false;
        final java.lang.Object this$medicalDeviceFee = this.getMedicalDeviceFee();
        final java.lang.Object other$medicalDeviceFee = other.getMedicalDeviceFee();
        if (this$medicalDeviceFee == null ? other$medicalDeviceFee != null : !this$medicalDeviceFee.equals(other$medicalDeviceFee))
            return false;
        final java.lang.Object this$distributionType = this.getDistributionType();
        final java.lang.Object other$distributionType = other.getDistributionType();
        if (this$distributionType == null ? other$distributionType != null : !this$distributionType.equals(other$distributionType))
            return false;
        final java.lang.Object this$deliveryStoreId = this.getDeliveryStoreId();
        final java.lang.Object other$deliveryStoreId = other.getDeliveryStoreId();
        if (this$deliveryStoreId == null ? other$deliveryStoreId != null : !this$deliveryStoreId.equals(other$deliveryStoreId))
            return false;
        final java.lang.Object this$sendType = this.getSendType();
        final java.lang.Object other$sendType = other.getSendType();
        // sendType is an Integer compared by value, so manual and automatic dispatch records never
        // match each other.
        if (this$sendType == null ? other$sendType != null : !this$sendType.equals(other$sendType)) return false;
        final java.lang.Object this$distributor = this.getDistributor();
        final java.lang.Object other$distributor = other.getDistributor();
        if (this$distributor == null ? other$distributor != null : !this$distributor.equals(other$distributor))
            return false;
        final java.lang.Object this$distributorPhone = this.getDistributorPhone();
        final java.lang.Object other$distributorPhone = other.getDistributorPhone();
        if (this$distributorPhone == null ? other$distributorPhone != null : !this$distributorPhone.equals(other$distributorPhone))
            return false;
        // Reached only when all fields matched, including the undocumented channelCode and
        // appCode.
        return true;
    }

    /**
     * Returns true for this class and for any subclass. A subclass that adds its own fields to
     * equals should override this to require its own type. Otherwise a base instance and a
     * subclass instance can compare equal while the subclass's extra fields are ignored from one
     * side.
     */
    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof PresLogisticsUpdateVo;
    }

    /**
     * Folds every field into one int in the same order that equals checks them. Equal objects
     * therefore always get equal hashes, while unequal objects may still collide.
     */
    @java.lang.Override
    public int hashCode() {
        // Each step multiplies the running value by 59 before adding the next field's hash. Moving
        // the same value from one field to another therefore generally changes the result.
        final int PRIME = 59;
        // Worked example: if mainId and id are both null, result goes from 1 to 1*59+43 = 102,
        // then to 102*59+43 = 6061. Each later field continues from that value.
        int result = 1;
        final java.lang.Object $mainId = this.getMainId();
        // A null field adds the fixed value 43 instead of calling hashCode, so null fields never
        // throw here.
        result = result * PRIME + ($mainId == null ? 43 : $mainId.hashCode());
        final java.lang.Object $id = this.getId();
        // Long.hashCode folds the high and low 32 bits together, so two ids that differ only in
        // their upper bits still change the result.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final java.lang.Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final java.lang.Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        final java.lang.Object $orderSeq = this.getOrderSeq();
        result = result * PRIME + ($orderSeq == null ? 43 : $orderSeq.hashCode());
        final java.lang.Object $dealSeq = this.getDealSeq();
        result = result * PRIME + ($dealSeq == null ? 43 : $dealSeq.hashCode());
        final java.lang.Object $bankTradeNo = this.getBankTradeNo();
        result = result * PRIME + ($bankTradeNo == null ? 43 : $bankTradeNo.hashCode());
        final java.lang.Object $payTime = this.getPayTime();
        result = result * PRIME + ($payTime == null ? 43 : $payTime.hashCode());
        final java.lang.Object $payMethod = this.getPayMethod();
        result = result * PRIME + ($payMethod == null ? 43 : $payMethod.hashCode());
        final java.lang.Object $mchId = this.getMchId();
        result = result * PRIME + ($mchId == null ? 43 : $mchId.hashCode());
        final java.lang.Object $refundTime = this.getRefundTime();
        result = result * PRIME + ($refundTime == null ? 43 : $refundTime.hashCode());
        final java.lang.Object $mainNo = this.getMainNo();
        result = result * PRIME + ($mainNo == null ? 43 : $mainNo.hashCode());
        final java.lang.Object $logisticsBasisAmount = this.getLogisticsBasisAmount();
        // int multiplication wraps silently once the running value exceeds the int range, which
        // happens after a few fields. The wrapped value is still the same for the same field
        // values, which is all hashing needs.
        result = result * PRIME + ($logisticsBasisAmount == null ? 43 : $logisticsBasisAmount.hashCode());
        final java.lang.Object $overweightAmount = this.getOverweightAmount();
        result = result * PRIME + ($overweightAmount == null ? 43 : $overweightAmount.hashCode());
        final java.lang.Object $packageAmout = this.getPackageAmout();
        result = result * PRIME + ($packageAmout == null ? 43 : $packageAmout.hashCode());
        final java.lang.Object $payAmount = this.getPayAmount();
        result = result * PRIME + ($payAmount == null ? 43 : $payAmount.hashCode());
        final java.lang.Object $invoiceTitle = this.getInvoiceTitle();
        result = result * PRIME + ($invoiceTitle == null ? 43 : $invoiceTitle.hashCode());
        final java.lang.Object $invoiceNum = this.getInvoiceNum();
        result = result * PRIME + ($invoiceNum == null ? 43 : $invoiceNum.hashCode());
        final java.lang.Object $srcName = this.getSrcName();
        result = result * PRIME + ($srcName == null ? 43 : $srcName.hashCode());
        final java.lang.Object $srcPhone = this.getSrcPhone();
        result = result * PRIME + ($srcPhone == null ? 43 : $srcPhone.hashCode());
        final java.lang.Object $srcProvince = this.getSrcProvince();
        result = result * PRIME + ($srcProvince == null ? 43 : $srcProvince.hashCode());
        final java.lang.Object $srcCity = this.getSrcCity();
        result = result * PRIME + ($srcCity == null ? 43 : $srcCity.hashCode());
        final java.lang.Object $srcDistrict = this.getSrcDistrict();
        result = result * PRIME + ($srcDistrict == null ? 43 : $srcDistrict.hashCode());
        final java.lang.Object $srcDetailAddress = this.getSrcDetailAddress();
        result = result * PRIME + ($srcDetailAddress == null ? 43 : $srcDetailAddress.hashCode());
        final java.lang.Object $srcAddress = this.getSrcAddress();
        result = result * PRIME + ($srcAddress == null ? 43 : $srcAddress.hashCode());
        final java.lang.Object $destName = this.getDestName();
        result = result * PRIME + ($destName == null ? 43 : $destName.hashCode());
        final java.lang.Object $destPhone = this.getDestPhone();
        result = result * PRIME + ($destPhone == null ? 43 : $destPhone.hashCode());
        final java.lang.Object $destProvince = this.getDestProvince();
        result = result * PRIME + ($destProvince == null ? 43 : $destProvince.hashCode());
        final java.lang.Object $destCity = this.getDestCity();
        result = result * PRIME + ($destCity == null ? 43 : $destCity.hashCode());
        final java.lang.Object $destDistrict = this.getDestDistrict();
        result = result * PRIME + ($destDistrict == null ? 43 : $destDistrict.hashCode());
        final java.lang.Object $destDetailAddress = this.getDestDetailAddress();
        result = result * PRIME + ($destDetailAddress == null ? 43 : $destDetailAddress.hashCode());
        final java.lang.Object $destAddress = this.getDestAddress();
        result = result * PRIME + ($destAddress == null ? 43 : $destAddress.hashCode());
        final java.lang.Object $destLatitude = this.getDestLatitude();
        result = result * PRIME + ($destLatitude == null ? 43 : $destLatitude.hashCode());
        final java.lang.Object $destLongitude = this.getDestLongitude();
        result = result * PRIME + ($destLongitude == null ? 43 : $destLongitude.hashCode());
        final java.lang.Object $destDeliveryDistance = this.getDestDeliveryDistance();
        result = result * PRIME + ($destDeliveryDistance == null ? 43 : $destDeliveryDistance.hashCode());
        final java.lang.Object $destAddressId = this.getDestAddressId();
        result = result * PRIME + ($destAddressId == null ? 43 : $destAddressId.hashCode());
        final java.lang.Object $parcelWeighs = this.getParcelWeighs();
        result = result * PRIME + ($parcelWeighs == null ? 43 : $parcelWeighs.hashCode());
        final java.lang.Object $packageNo = this.getPackageNo();
        // Integer.hashCode is the value itself, so a packageNo of 3 adds exactly 3 at this step
        // after the multiplication by 59.
        result = result * PRIME + ($packageNo == null ? 43 : $packageNo.hashCode());
        final java.lang.Object $depositumInfo = this.getDepositumInfo();
        result = result * PRIME + ($depositumInfo == null ? 43 : $depositumInfo.hashCode());
        final java.lang.Object $depositumNo = this.getDepositumNo();
        result = result * PRIME + ($depositumNo == null ? 43 : $depositumNo.hashCode());
        final java.lang.Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final java.lang.Object $monthlyCard = this.getMonthlyCard();
        result = result * PRIME + ($monthlyCard == null ? 43 : $monthlyCard.hashCode());
        final java.lang.Object $packStandardMoney = this.getPackStandardMoney();
        result = result * PRIME + ($packStandardMoney == null ? 43 : $packStandardMoney.hashCode());
        final java.lang.Object $productCode = this.getProductCode();
        result = result * PRIME + ($productCode == null ? 43 : $productCode.hashCode());
        final java.lang.Object $logisticsPayMethod = this.getLogisticsPayMethod();
        result = result * PRIME + ($logisticsPayMethod == null ? 43 : $logisticsPayMethod.hashCode());
        final java.lang.Object $expressType = this.getExpressType();
        result = result * PRIME + ($expressType == null ? 43 : $expressType.hashCode());
        final java.lang.Object $channelCode = this.getChannelCode();
        result = result * PRIME + ($channelCode == null ? 43 : $channelCode.hashCode());
        final java.lang.Object $logisticsName = this.getLogisticsName();
        result = result * PRIME + ($logisticsName == null ? 43 : $logisticsName.hashCode());
        final java.lang.Object $hospitalId = this.getHospitalId();
        result = result * PRIME + ($hospitalId == null ? 43 : $hospitalId.hashCode());
        final java.lang.Object $hospitalName = this.getHospitalName();
        result = result * PRIME + ($hospitalName == null ? 43 : $hospitalName.hashCode());
        final java.lang.Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final java.lang.Object $orderStatus = this.getOrderStatus();
        result = result * PRIME + ($orderStatus == null ? 43 : $orderStatus.hashCode());
        final java.lang.Object $bizSysSeq = this.getBizSysSeq();
        result = result * PRIME + ($bizSysSeq == null ? 43 : $bizSysSeq.hashCode());
        final java.lang.Object $medicalDeviceFee = this.getMedicalDeviceFee();
        result = result * PRIME + ($medicalDeviceFee == null ? 43 : $medicalDeviceFee.hashCode());
        final java.lang.Object $distributionType = this.getDistributionType();
        result = result * PRIME + ($distributionType == null ? 43 : $distributionType.hashCode());
        final java.lang.Object $deliveryStoreId = this.getDeliveryStoreId();
        result = result * PRIME + ($deliveryStoreId == null ? 43 : $deliveryStoreId.hashCode());
        final java.lang.Object $sendType = this.getSendType();
        result = result * PRIME + ($sendType == null ? 43 : $sendType.hashCode());
        final java.lang.Object $distributor = this.getDistributor();
        result = result * PRIME + ($distributor == null ? 43 : $distributor.hashCode());
        final java.lang.Object $distributorPhone = this.getDistributorPhone();
        // Any field added to equals must also be folded in here. A field hashed here but not
        // compared in equals would let equal objects have different hashes.
        result = result * PRIME + ($distributorPhone == null ? 43 : $distributorPhone.hashCode());
        return result;
    }

    /**
     * Builds the text by string concatenation in declaration order, calling each getter. A null
     * field prints as the word null rather than throwing. Values are not quoted or escaped, so a
     * comma inside an address makes the output ambiguous to split, which suits it to logs rather
     * than parsing.
     */
    @java.lang.Override
    public java.lang.String toString() {
        // Every field is included, names, phone numbers and full addresses among them. Anything
        // that logs or prints this object writes all of those values out.
        return "PresLogisticsUpdateVo(mainId=" + this.getMainId() + ", id=" + this.getId() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ", orderSeq=" + this.getOrderSeq() + ", dealSeq=" + this.getDealSeq() + ", bankTradeNo=" + this.getBankTradeNo() + ", payTime=" + this.getPayTime() + ", payMethod=" + this.getPayMethod() + ", mchId=" + this.getMchId() + ", refundTime=" + this.getRefundTime() + ", mainNo=" + this.getMainNo() + ", logisticsBasisAmount=" + this.getLogisticsBasisAmount() + ", overweightAmount=" + this.getOverweightAmount() + ", packageAmout=" + this.getPackageAmout() + ", payAmount=" + this.getPayAmount() + ", invoiceTitle=" + this.getInvoiceTitle() + ", invoiceNum=" + this.getInvoiceNum() + ", srcName=" + this.getSrcName() + ", srcPhone=" + this.getSrcPhone() + ", srcProvince=" + this.getSrcProvince() + ", srcCity=" + this.getSrcCity() + ", srcDistrict=" + this.getSrcDistrict() + ", srcDetailAddress=" + this.getSrcDetailAddress() + ", srcAddress=" + this.getSrcAddress() + ", destName=" + this.getDestName() + ", destPhone=" + this.getDestPhone() + ", destProvince=" + this.getDestProvince() + ", destCity=" + this.getDestCity() + ", destDistrict=" + this.getDestDistrict() + ", destDetailAddress=" + this.getDestDetailAddress() + ", destAddress=" + this.getDestAddress() + ", destLatitude=" + this.getDestLatitude() + ", destLongitude=" + this.getDestLongitude() + ", destDeliveryDistance=" + this.getDestDeliveryDistance() + ", destAddressId=" + this.getDestAddressId() + ", parcelWeighs=" + this.getParcelWeighs() + ", packageNo=" + this.getPackageNo() + ", depositumInfo=" + this.getDepositumInfo() + ", depositumNo=" + this.getDepositumNo() + ", remark=" + this.getRemark() + ", monthlyCard=" + this.getMonthlyCard() + ", packStandardMoney=" + this.getPackStandardMoney() + ", productCode=" + this.getProductCode() + ", logisticsPayMethod=" + this.getLogisticsPayMethod() + ", expressType=" + this.getExpressType() + ", channelCode=" + this.getChannelCode() + ", logisticsName=" + this.getLogisticsName() + ", hospitalId=" + this.getHospitalId() + ", hospitalName=" + this.getHospitalName() + ", appCode=" + this.getAppCode() + ", orderStatus=" + this.getOrderStatus() + ", bizSysSeq=" + this.getBizSysSeq() + ", medicalDeviceFee=" + this.getMedicalDeviceFee() + ", distributionType=" + this.getDistributionType() + ", deliveryStoreId=" + this.getDeliveryStoreId() + ", sendType=" + this.getSendType() + ", distributor=" + this.getDistributor() + ", distributorPhone=" + this.getDistributorPhone() + ")";
    }
}
