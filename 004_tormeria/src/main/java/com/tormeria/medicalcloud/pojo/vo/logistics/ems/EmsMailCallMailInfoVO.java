/*
 * Carries one mail-call record as three string values: a mail number, a serial number and a date
 * string, each with a plain getter and setter. equals, hashCode and toString read through the
 * getters and cover the same three fields in the same order, so objects that are equal hash alike.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModelProperty;

/**
 * @类 名 ： 唤单信息
 **/
public class EmsMailCallMailInfoVO {
    @ApiModelProperty(value = "邮件号")
    private String mailNo;
    /**
     * The field starts null; any default that the annotation mentions has to be supplied by
     * whoever fills the object.
     */
    @ApiModelProperty(value = "邮件包裹： 1程   默认 1")
    private String serialNo;
    /**
     * Kept as a raw string, so no date format is parsed or checked here, and equality compares the
     * text exactly.
     */
    @ApiModelProperty(value = "录入邮件号 日期")
    private String mailNoDate;

    public String getMailNo() {
        return mailNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getMailNoDate() {
        return mailNoDate;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setMailNoDate(String mailNoDate) {
        this.mailNoDate = mailNoDate;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EmsMailCallMailInfoVO)) return false;
        final EmsMailCallMailInfoVO other = (EmsMailCallMailInfoVO) o;
        // A subclass can override canEqual to refuse comparison with this base type, which keeps
        // equality symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$mailNo = this.getMailNo();
        final Object other$mailNo = other.getMailNo();
        if (this$mailNo == null ? other$mailNo != null : !this$mailNo.equals(other$mailNo)) return false;
        final Object this$serialNo = this.getSerialNo();
        final Object other$serialNo = other.getSerialNo();
        if (this$serialNo == null ? other$serialNo != null : !this$serialNo.equals(other$serialNo)) return false;
        final Object this$mailNoDate = this.getMailNoDate();
        final Object other$mailNoDate = other.getMailNoDate();
        if (this$mailNoDate == null ? other$mailNoDate != null : !this$mailNoDate.equals(other$mailNoDate))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof EmsMailCallMailInfoVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $mailNo = this.getMailNo();
        result = result * PRIME + ($mailNo == null ? 43 : $mailNo.hashCode());
        final Object $serialNo = this.getSerialNo();
        result = result * PRIME + ($serialNo == null ? 43 : $serialNo.hashCode());
        final Object $mailNoDate = this.getMailNoDate();
        // When all three fields are null, the trace is 1*59+43 = 102, then 102*59+43 = 6061, then
        // 6061*59+43 = 357642.
        result = result * PRIME + ($mailNoDate == null ? 43 : $mailNoDate.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "EmsMailCallMailInfoVO(mailNo=" + this.getMailNo() + ", serialNo=" + this.getSerialNo() + ", mailNoDate=" + this.getMailNoDate() + ")";
    }
}
