/*
 * Holds the sender and recipient address strings of a request, adding them to what it inherits
 * from SfMedicalBaseReqVO, with value-based equals, hashCode and toString built only from these
 * two fields.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;

public class SieveOrderReqVO extends SfMedicalBaseReqVO {
    @ApiModelProperty("寄件地址(省市区+详细地址)")
    private String srcAddress;

    @ApiModelProperty("收件地址(省市区+详细地址)")
    private String destAddress;

    public String getSrcAddress() {
        return srcAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    /**
     * Two objects are equal when both addresses match, and null matches only null. Inherited state
     * is not compared. The canEqual call on the other object lets a subclass refuse the match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SieveOrderReqVO)) return false;
        SieveOrderReqVO other = (SieveOrderReqVO) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$srcAddress = getSrcAddress();
        Object other$srcAddress = other.getSrcAddress();
        if (this$srcAddress == null ? other$srcAddress != null : !this$srcAddress.equals(other$srcAddress))
            return false;
        Object this$destAddress = getDestAddress();
        Object other$destAddress = other.getDestAddress();
        if (this$destAddress == null ? other$destAddress != null : !this$destAddress.equals(other$destAddress))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SieveOrderReqVO;
    }

    /**
     * Folds the two addresses with multiplier 59, using 43 for null. With both null the result is
     * (1*59+43)*59+43 = 6061.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $srcAddress = getSrcAddress();
        result = result * 59 + (($srcAddress == null) ? 43 : $srcAddress.hashCode());
        Object $destAddress = getDestAddress();
        result = result * 59 + (($destAddress == null) ? 43 : $destAddress.hashCode());
        return result;
    }

    public String toString() {
        return "SieveOrderReqVO(srcAddress=" + getSrcAddress() + ", destAddress=" + getDestAddress() + ")";
    }
}
