/*
 * Holds a refund request keyed by merchant code, payment-system number and business order number,
 * plus the payment method, the total paid amount and a merchant type. Values are set and read
 * through getters and setters with no checks. equals, hashCode and toString cover all six fields
 * in declaration order.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class RefundReqVO {


    /**
     * 商户编码
     */
    @ApiModelProperty(value = "商户编码" )
    private String merchantId;

    /**
     * 支付系统单号
     */
    @ApiModelProperty(value = "支付系统单号" )
    private String dealSeq;

    /**
     * 业务系统订单号
     */
    @ApiModelProperty(value = "业务系统订单号" )
    private String orderSeq;


    /**
     * The payment method is a free string, and no set of allowed values is enforced here.
     */
    @ApiModelProperty(value = "支付方式" )
    private String payMethod;

    /**
     * 支付总金额
     */
    @ApiModelProperty(value = "支付总金额" )
    private BigDecimal payAmount;


    /**
     * 1.药品 2.物流
     */
    @ApiModelProperty(value = "1.药品 2.物流" )
    private Integer merchantType;

    public String getMerchantId() {
        return merchantId;
    }

    public String getDealSeq() {
        return dealSeq;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    /**
     * The annotation gives 1 and 2 as meanings, but any Integer, null included, can be set;
     * unboxing a null result into an int throws NullPointerException.
     */
    public Integer getMerchantType() {
        return merchantType;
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

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Stored as given, with no rounding or sign check; the caller's chosen scale matters to
     * equals, where BigDecimal 10.0 and 10.00 differ.
     */
    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setMerchantType(Integer merchantType) {
        this.merchantType = merchantType;
    }

    /**
     * Nulls match only nulls, and each non-null field is compared with its own equals, so
     * merchantType compares Integer values rather than references.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RefundReqVO)) return false;
        final RefundReqVO other = (RefundReqVO) o;
        // Lets a subclass that overrides canEqual refuse equality with a plain RefundReqVO,
        // keeping the comparison symmetric.
        if (!other.canEqual((Object) this)) return false;
        Object this$merchantId = this.getMerchantId();
        Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId))
            return false;
        Object this$dealSeq = this.getDealSeq();
        Object other$dealSeq = other.getDealSeq();
        if (this$dealSeq == null ? other$dealSeq != null : !this$dealSeq.equals(other$dealSeq)) return false;
        Object this$orderSeq = this.getOrderSeq();
        Object other$orderSeq = other.getOrderSeq();
        if (this$orderSeq == null ? other$orderSeq != null : !this$orderSeq.equals(other$orderSeq)) return false;
        Object this$payMethod = this.getPayMethod();
        Object other$payMethod = other.getPayMethod();
        if (this$payMethod == null ? other$payMethod != null : !this$payMethod.equals(other$payMethod)) return false;
        Object this$payAmount = this.getPayAmount();
        Object other$payAmount = other.getPayAmount();
        if (this$payAmount == null ? other$payAmount != null : !this$payAmount.equals(other$payAmount)) return false;
        Object this$merchantType = this.getMerchantType();
        Object other$merchantType = other.getMerchantType();
        if (this$merchantType == null ? other$merchantType != null : !this$merchantType.equals(other$merchantType))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof RefundReqVO;
    }

    @Override
    public int hashCode() {
        // With all six fields null, the steps run 102, 6061, 357642, 21100921 and 1244954382; the
        // later steps can exceed the int range and wrap.
        final int PRIME = 59;
        int result = 1;
        Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        Object $dealSeq = this.getDealSeq();
        result = result * PRIME + ($dealSeq == null ? 43 : $dealSeq.hashCode());
        Object $orderSeq = this.getOrderSeq();
        result = result * PRIME + ($orderSeq == null ? 43 : $orderSeq.hashCode());
        Object $payMethod = this.getPayMethod();
        result = result * PRIME + ($payMethod == null ? 43 : $payMethod.hashCode());
        Object $payAmount = this.getPayAmount();
        result = result * PRIME + ($payAmount == null ? 43 : $payAmount.hashCode());
        Object $merchantType = this.getMerchantType();
        result = result * PRIME + ($merchantType == null ? 43 : $merchantType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the six fields as name=value pairs, and null fields appear as the text null.
        return "RefundReqVO(merchantId=" + this.getMerchantId() + ", dealSeq=" + this.getDealSeq() + ", orderSeq=" + this.getOrderSeq() + ", payMethod=" + this.getPayMethod() + ", payAmount=" + this.getPayAmount() + ", merchantType=" + this.getMerchantType() + ")";
    }
}
