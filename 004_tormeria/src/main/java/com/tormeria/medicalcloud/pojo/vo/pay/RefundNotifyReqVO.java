/*
 * Adds a refund time, a refund number and a refund amount to the fields inherited from
 * BaseNotifyReqVO, with plain getters and setters. equals and hashCode consider only these three
 * fields, while toString also includes the parent's text through super.toString().
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import java.math.BigDecimal;
import java.util.Date;

public class RefundNotifyReqVO extends BaseNotifyReqVO{

    /**
     * 退费时间
     */
    private Date refundTime;

    /**
     * 退费流水号
     */
    private String refundNo;

    /**
     * 退费金额
     */
    private BigDecimal refundMoney;

    public Date getRefundTime() {
        return refundTime;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public BigDecimal getRefundMoney() {
        return refundMoney;
    }

    public void setRefundTime(Date refundTime) {
        this.refundTime = refundTime;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public void setRefundMoney(BigDecimal refundMoney) {
        this.refundMoney = refundMoney;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RefundNotifyReqVO)) return false;
        final RefundNotifyReqVO other = (RefundNotifyReqVO) o;
        // The @Override on canEqual shows the parent declares it too, so either side of a
        // comparison can decline a mix of types.
        if (!other.canEqual((Object) this)) return false;
        // Date equality compares the exact millisecond instant, and BigDecimal equality also
        // compares scale, so a refundMoney of 5.0 and one of 5.00 are not equal.
        Object this$refundTime = this.getRefundTime();
        Object other$refundTime = other.getRefundTime();
        if (this$refundTime == null ? other$refundTime != null : !this$refundTime.equals(other$refundTime))
            return false;
        Object this$refundNo = this.getRefundNo();
        Object other$refundNo = other.getRefundNo();
        if (this$refundNo == null ? other$refundNo != null : !this$refundNo.equals(other$refundNo)) return false;
        Object this$refundMoney = this.getRefundMoney();
        Object other$refundMoney = other.getRefundMoney();
        if (this$refundMoney == null ? other$refundMoney != null : !this$refundMoney.equals(other$refundMoney))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof RefundNotifyReqVO;
    }

    @Override
    public int hashCode() {
        // With all three fields null the result is ((1*59+43)*59+43)*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        Object $refundTime = this.getRefundTime();
        result = result * PRIME + ($refundTime == null ? 43 : $refundTime.hashCode());
        Object $refundNo = this.getRefundNo();
        result = result * PRIME + ($refundNo == null ? 43 : $refundNo.hashCode());
        Object $refundMoney = this.getRefundMoney();
        result = result * PRIME + ($refundMoney == null ? 43 : $refundMoney.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The parent's toString output is nested inside as super=..., so the line shows the
        // inherited state as well.
        return "RefundNotifyReqVO(super=" + super.toString() + ", refundTime=" + this.getRefundTime() + ", refundNo=" + this.getRefundNo() + ", refundMoney=" + this.getRefundMoney() + ")";
    }
}
