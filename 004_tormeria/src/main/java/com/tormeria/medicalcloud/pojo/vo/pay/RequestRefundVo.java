/*
 * Carries the id of the order to refund together with two authorization values, payAuthNo and
 * payToken, all as strings. The getters and setters store and return them unchanged, and equals,
 * hashCode and toString use all three.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

/**
 * Only the implicit no-argument constructor exists, so every field is null until set.
 */
public class RequestRefundVo {


    /**
     * 需要退的订单id
     */
    private String orderId;

    /**
     * 医保授权令牌
     */
    private String payAuthNo;

    /**
     * 应用授权码
     */
    private String payToken;

    public String getOrderId() {
        return orderId;
    }

    public String getPayAuthNo() {
        return payAuthNo;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayAuthNo(String payAuthNo) {
        this.payAuthNo = payAuthNo;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RequestRefundVo)) return false;
        final RequestRefundVo other = (RequestRefundVo) o;
        // Lets a subclass that overrides canEqual decline a comparison with a plain
        // RequestRefundVo.
        if (!other.canEqual((Object) this)) return false;
        Object this$orderId = this.getOrderId();
        Object other$orderId = other.getOrderId();
        // String comparison is exact and case-sensitive, and two null order ids count as equal.
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        Object this$payAuthNo = this.getPayAuthNo();
        Object other$payAuthNo = other.getPayAuthNo();
        if (this$payAuthNo == null ? other$payAuthNo != null : !this$payAuthNo.equals(other$payAuthNo)) return false;
        Object this$payToken = this.getPayToken();
        Object other$payToken = other.getPayToken();
        if (this$payToken == null ? other$payToken != null : !this$payToken.equals(other$payToken)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof RequestRefundVo;
    }

    @Override
    public int hashCode() {
        // With all three fields null the result is ((1*59+43)*59+43)*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        Object $payAuthNo = this.getPayAuthNo();
        result = result * PRIME + ($payAuthNo == null ? 43 : $payAuthNo.hashCode());
        Object $payToken = this.getPayToken();
        result = result * PRIME + ($payToken == null ? 43 : $payToken.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints both authorization values in full beside the order id.
        return "RequestRefundVo(orderId=" + this.getOrderId() + ", payAuthNo=" + this.getPayAuthNo() + ", payToken=" + this.getPayToken() + ")";
    }
}
