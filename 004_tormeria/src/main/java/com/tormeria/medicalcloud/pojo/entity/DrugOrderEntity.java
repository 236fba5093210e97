/*
 * Holds one drug order's payment record as a mutable bean: the order, merchant and payment
 * sequence numbers, pay time and method, the BigDecimal amounts, organ and channel codes, Integer
 * status and order type, refund time and invoice number, plus an order source and four cost
 * figures kept as Strings. Callers fill it through setters and read it through getters, and no
 * method computes or checks any value. equals, hashCode and toString all work on the same twenty
 * fields, mainId through invoiceNo, read through the getters, so orderSource, totCost, pubCost,
 * payCost and ownCost never affect equality, hashing or the printed form.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * No constructor is declared, so every field starts as null. equals never calls super.equals and
 * reads no inherited state, so two orders with the same twenty fields compare equal whatever their
 * BaseEntity values.
 */
public class DrugOrderEntity extends BaseEntity{
    /**
     * Java serialization checks this value when reading a stream, and a mismatch with the value
     * the stream was written with makes reading fail with InvalidClassException; fields added or
     * removed under the same value are defaulted or skipped instead.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 订单id
     */
    private String mainId;

    /**
     * 商户账号
     */
    private String merchantId;

    /**
     * 订单序号
     */
    private String dealSeq;

    /**
     * 支付流水号
     */
    private String orderSeq;

    /**
     * 银行流水号
     */
    private String bankTradeNo;

    /**
     * 支付时间
     */
    private Date payTime;

    /**
     * 支付方式
     */
    private String payMethod;

    /**
     * 支付金额
     */
    private BigDecimal payAmount;

    /**
     * 药品总金额
     */
    private BigDecimal totalDrugAmount;

    /**
     * 基金金额
     */
    private BigDecimal fundAmount;

    /**
     * 自费金额
     */
    private BigDecimal selfAmount;

    /**
     * 医生服务费
     */
    private BigDecimal physicianServiceAmount;

    /**
     * 机构码
     */
    private String organCode;

    /**
     * 业务序号
     */
    private String bizSysSeq;

    /**
     * 渠道编码
     */
    private String channelCode;

    /**
     * 订单状态
     */
    private Integer status;

    /**
     * 订单类型
     */
    private Integer orderType;

    /**
     * 商户号
     */
    private String mchId;

    /**
     * 退款时间
     */
    private Date refundTime;

    /**
     * invoiceNo is described only through this Swagger annotation, which feeds the generated API
     * documentation and has no effect on equals, hashCode or serialization.
     */
    @ApiModelProperty(value = "发票号")
    private String invoiceNo;

    /**
     * 订单来源
     */
    @ApiModelProperty("订单来源")
    private String orderSource;

    /**
     * 医疗费总额
     */
    @ApiModelProperty("医疗费总额")
    private String totCost;

    /**
     * 医保统筹支付
     */
    @ApiModelProperty("医保统筹支付")
    private String pubCost;

    /**
     * 个人账户支付
     */
    @ApiModelProperty("个人账户支付")
    private String payCost;

    /**
     * 个人现金支付
     */
    @ApiModelProperty("个人现金支付")
    private String ownCost;



    public Integer getOrderType() {
        return orderType;
    }

    public String getMainId() {
        return mainId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getDealSeq() {
        return dealSeq;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public String getBankTradeNo() {
        return bankTradeNo;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that calls setTime on it changes
     * this order's payTime, and with it equals and hashCode.
     */
    public Date getPayTime() {
        return payTime;
    }

    public String getPayMethod() {
        return payMethod;
    }

    /**
     * BigDecimal is immutable, so handing out the stored instance cannot change the order; the
     * value keeps whatever scale the setter received.
     */
    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public BigDecimal getTotalDrugAmount() {
        return totalDrugAmount;
    }

    public BigDecimal getFundAmount() {
        return fundAmount;
    }

    public BigDecimal getSelfAmount() {
        return selfAmount;
    }

    public BigDecimal getPhysicianServiceAmount() {
        return physicianServiceAmount;
    }

    public String getOrganCode() {
        return organCode;
    }

    public String getBizSysSeq() {
        return bizSysSeq;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMchId() {
        return mchId;
    }

    public Date getRefundTime() {
        return refundTime;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    /**
     * Setters store the argument as given, null included, with no format or range check. Changing
     * any of the twenty compared fields changes hashCode, so an order must not be mutated while it
     * sits in a HashSet or serves as a HashMap key.
     */
    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setDealSeq(String dealSeq) {
        this.dealSeq = dealSeq;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public void setBankTradeNo(String bankTradeNo) {
        this.bankTradeNo = bankTradeNo;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date show
     * through getPayTime.
     */
    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setTotalDrugAmount(BigDecimal totalDrugAmount) {
        this.totalDrugAmount = totalDrugAmount;
    }

    public void setFundAmount(BigDecimal fundAmount) {
        this.fundAmount = fundAmount;
    }

    public void setSelfAmount(BigDecimal selfAmount) {
        this.selfAmount = selfAmount;
    }

    public void setPhysicianServiceAmount(BigDecimal physicianServiceAmount) {
        this.physicianServiceAmount = physicianServiceAmount;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public void setBizSysSeq(String bizSysSeq) {
        this.bizSysSeq = bizSysSeq;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Any Integer is accepted, null included; nothing here checks which status codes are
     * meaningful.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setRefundTime(Date refundTime) {
        this.refundTime = refundTime;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    /**
     * Returns true only if the other object is a DrugOrderEntity that accepts this one through
     * canEqual and all twenty fields match by their own equals, with two nulls counting as a
     * match.
     */
    public boolean equals(final Object o) {
        // The same-reference shortcut makes equals reflexive without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException. Subclass instances pass this test and are filtered by canEqual
        // below.
        if (!(o instanceof DrugOrderEntity)) return false;
        final DrugOrderEntity other = (DrugOrderEntity) o;
        // Asking the other side's canEqual keeps equals symmetric. A subclass that overrides
        // canEqual to accept only its own type refuses a plain DrugOrderEntity, so neither
        // direction reports equal.
        if (!other.canEqual(this)) return false;
        final Object this$mainId = this.getMainId();
        final Object other$mainId = other.getMainId();
        // Every field uses this null-safe pattern: both null counts as equal, exactly one null
        // counts as unequal, and otherwise the value's own equals decides.
        if (this$mainId == null ? other$mainId != null : !this$mainId.equals(other$mainId)) return false;
        final Object this$merchantId = this.getMerchantId();
        final Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId))
            return false;
        final Object this$dealSeq = this.getDealSeq();
        final Object other$dealSeq = other.getDealSeq();
        if (this$dealSeq == null ? other$dealSeq != null : !this$dealSeq.equals(other$dealSeq)) return false;
        final Object this$orderSeq = this.getOrderSeq();
        final Object other$orderSeq = other.getOrderSeq();
        if (this$orderSeq == null ? other$orderSeq != null : !this$orderSeq.equals(other$orderSeq)) return false;
        final Object this$bankTradeNo = this.getBankTradeNo();
        final Object other$bankTradeNo = other.getBankTradeNo();
        if (this$bankTradeNo == null ? other$bankTradeNo != null : !this$bankTradeNo.equals(other$bankTradeNo))
            return false;
        final Object this$payTime = this.getPayTime();
        final Object other$payTime = other.getPayTime();
        // Date.equals compares millisecond instants, so two pay times that print the same to the
        // second but differ in milliseconds are unequal.
        if (this$payTime == null ? other$payTime != null : !this$payTime.equals(other$payTime)) return false;
        final Object this$payMethod = this.getPayMethod();
        final Object other$payMethod = other.getPayMethod();
        if (this$payMethod == null ? other$payMethod != null : !this$payMethod.equals(other$payMethod)) return false;
        final Object this$payAmount = this.getPayAmount();
        final Object other$payAmount = other.getPayAmount();
        // BigDecimal.equals also compares scale, so a payAmount of 10.0 against 10.00 returns
        // false here even though compareTo reports them equal.
        if (this$payAmount == null ? other$payAmount != null : !this$payAmount.equals(other$payAmount)) return false;
        final Object this$totalDrugAmount = this.getTotalDrugAmount();
        final Object other$totalDrugAmount = other.getTotalDrugAmount();
        if (this$totalDrugAmount == null ? other$totalDrugAmount != null : !this$totalDrugAmount.equals(other$totalDrugAmount))
            return false;
        final Object this$fundAmount = this.getFundAmount();
        final Object other$fundAmount = other.getFundAmount();
        if (this$fundAmount == null ? other$fundAmount != null : !this$fundAmount.equals(other$fundAmount))
            return false;
        final Object this$selfAmount = this.getSelfAmount();
        final Object other$selfAmount = other.getSelfAmount();
        if (this$selfAmount == null ? other$selfAmount != null : !this$selfAmount.equals(other$selfAmount))
            return false;
        final Object this$physicianServiceAmount = this.getPhysicianServiceAmount();
        final Object other$physicianServiceAmount = other.getPhysicianServiceAmount();
        if (this$physicianServiceAmount == null ? other$physicianServiceAmount != null : !this$physicianServiceAmount.equals(other$physicianServiceAmount))
            return false;
        final Object this$organCode = this.getOrganCode();
        final Object other$organCode = other.getOrganCode();
        if (this$organCode == null ? other$organCode != null : !this$organCode.equals(other$organCode))
            return false;
        final Object this$bizSysSeq = this.getBizSysSeq();
        final Object other$bizSysSeq = other.getBizSysSeq();
        if (this$bizSysSeq == null ? other$bizSysSeq != null : !this$bizSysSeq.equals(other$bizSysSeq))
            return false;
        final Object this$channelCode = this.getChannelCode();
        final Object other$channelCode = other.getChannelCode();
        if (this$channelCode == null ? other$channelCode != null : !this$channelCode.equals(other$channelCode))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        // Integer.equals compares values, so status codes outside the small cached Integer range
        // still match, which == would not guarantee.
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$orderType = this.getOrderType();
        final Object other$orderType = other.getOrderType();
        if (this$orderType == null ? other$orderType != null : !this$orderType.equals(other$orderType))
            return false;
        final Object this$mchId = this.getMchId();
        final Object other$mchId = other.getMchId();
        if (this$mchId == null ? other$mchId != null : !this$mchId.equals(other$mchId)) return false;
        final Object this$refundTime = this.getRefundTime();
        final Object other$refundTime = other.getRefundTime();
        if (this$refundTime == null ? other$refundTime != null : !this$refundTime.equals(other$refundTime))
            return false;
        final Object this$invoiceNo = this.getInvoiceNo();
        final Object other$invoiceNo = other.getInvoiceNo();
        if (this$invoiceNo == null ? other$invoiceNo != null : !this$invoiceNo.equals(other$invoiceNo))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        // Accepts any DrugOrderEntity or subclass instance, which is what lets the canEqual call
        // in equals pass for two plain orders.
        return other instanceof DrugOrderEntity;
    }

    /**
     * Folds the same twenty fields as equals, in the same order, so equal orders get equal hashes.
     * result starts at 1, and for each field it becomes result * 59 plus the field's hash, or plus
     * 43 when the field is null.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $mainId = this.getMainId();
        // Example: with mainId null, the result becomes 1 * 59 + 43 = 102; if merchantId is also
        // null, the next step gives 102 * 59 + 43 = 6061.
        result = result * PRIME + ($mainId == null ? 43 : $mainId.hashCode());
        final Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        final Object $dealSeq = this.getDealSeq();
        result = result * PRIME + ($dealSeq == null ? 43 : $dealSeq.hashCode());
        final Object $orderSeq = this.getOrderSeq();
        result = result * PRIME + ($orderSeq == null ? 43 : $orderSeq.hashCode());
        final Object $bankTradeNo = this.getBankTradeNo();
        result = result * PRIME + ($bankTradeNo == null ? 43 : $bankTradeNo.hashCode());
        final Object $payTime = this.getPayTime();
        result = result * PRIME + ($payTime == null ? 43 : $payTime.hashCode());
        final Object $payMethod = this.getPayMethod();
        result = result * PRIME + ($payMethod == null ? 43 : $payMethod.hashCode());
        final Object $payAmount = this.getPayAmount();
        // BigDecimal.hashCode also depends on scale, so 10.0 and 10.00 hash differently, which
        // matches equals treating them as unequal.
        result = result * PRIME + ($payAmount == null ? 43 : $payAmount.hashCode());
        final Object $totalDrugAmount = this.getTotalDrugAmount();
        result = result * PRIME + ($totalDrugAmount == null ? 43 : $totalDrugAmount.hashCode());
        final Object $fundAmount = this.getFundAmount();
        result = result * PRIME + ($fundAmount == null ? 43 : $fundAmount.hashCode());
        final Object $selfAmount = this.getSelfAmount();
        result = result * PRIME + ($selfAmount == null ? 43 : $selfAmount.hashCode());
        final Object $physicianServiceAmount = this.getPhysicianServiceAmount();
        result = result * PRIME + ($physicianServiceAmount == null ? 43 : $physicianServiceAmount.hashCode());
        final Object $organCode = this.getOrganCode();
        result = result * PRIME + ($organCode == null ? 43 : $organCode.hashCode());
        final Object $bizSysSeq = this.getBizSysSeq();
        result = result * PRIME + ($bizSysSeq == null ? 43 : $bizSysSeq.hashCode());
        final Object $channelCode = this.getChannelCode();
        result = result * PRIME + ($channelCode == null ? 43 : $channelCode.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $orderType = this.getOrderType();
        result = result * PRIME + ($orderType == null ? 43 : $orderType.hashCode());
        final Object $mchId = this.getMchId();
        result = result * PRIME + ($mchId == null ? 43 : $mchId.hashCode());
        final Object $refundTime = this.getRefundTime();
        result = result * PRIME + ($refundTime == null ? 43 : $refundTime.hashCode());
        final Object $invoiceNo = this.getInvoiceNo();
        result = result * PRIME + ($invoiceNo == null ? 43 : $invoiceNo.hashCode());
        // The int multiplications wrap around on overflow rather than failing, so the result can
        // be any int, including a negative one.
        return result;
    }

    /**
     * Lists the twenty fields as name=value pairs through their getters, inside "DrugOrderEntity("
     * and ")"; string concatenation prints null fields as the text null.
     */
    public String toString() {
        // BigDecimal amounts print through their toString, which keeps the scale, and Dates print
        // in Date.toString form using the JVM default time zone.
        return "DrugOrderEntity(mainId=" + this.getMainId() + ", merchantId=" + this.getMerchantId() + ", dealSeq=" + this.getDealSeq() + ", orderSeq=" + this.getOrderSeq() + ", bankTradeNo=" + this.getBankTradeNo() + ", payTime=" + this.getPayTime() + ", payMethod=" + this.getPayMethod() + ", payAmount=" + this.getPayAmount() + ", totalDrugAmount=" + this.getTotalDrugAmount() + ", fundAmount=" + this.getFundAmount() + ", selfAmount=" + this.getSelfAmount() + ", physicianServiceAmount=" + this.getPhysicianServiceAmount() + ", organCode=" + this.getOrganCode() + ", bizSysSeq=" + this.getBizSysSeq() + ", channelCode=" + this.getChannelCode() + ", status=" + this.getStatus() + ", orderType=" + this.getOrderType() + ", mchId=" + this.getMchId() + ", refundTime=" + this.getRefundTime() + ", invoiceNo=" + this.getInvoiceNo() + ")";
    }

    /**
     * Changing orderSource never alters equals, hashCode or toString output, so it can be updated
     * even while the order is used as a map key.
     */
    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * totCost and the other three cost figures are Strings, so this class does no numeric parsing,
     * scale handling or arithmetic on them; their format is whatever the setter received.
     */
    public String getTotCost() {
        return totCost;
    }

    /**
     * Stores the text unchanged; a non-numeric or null value is accepted.
     */
    public void setTotCost(String totCost) {
        this.totCost = totCost;
    }

    public String getPubCost() {
        return pubCost;
    }

    public void setPubCost(String pubCost) {
        this.pubCost = pubCost;
    }

    public String getPayCost() {
        return payCost;
    }

    public void setPayCost(String payCost) {
        this.payCost = payCost;
    }

    public String getOwnCost() {
        return ownCost;
    }

    public void setOwnCost(String ownCost) {
        this.ownCost = ownCost;
    }
}
