/*
 * Holds four string fields (icon URL, origin id, postage and total price), mapped by Jackson to
 * JSON keys of the same names. It has value-based equals, hashCode and toString over those four
 * fields.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 运费计算返回的实体对象
 */
public class logisticsCostInformation {

    /**
     * The JsonProperty names equal the field names, so renaming a Java field leaves the JSON key
     * unchanged.
     */
    @JsonProperty("iconUrl")
    private String iconUrl;
    @JsonProperty("originId")
    private String originId;
    /**
     * postage and totalPrice are text, not numbers, so "10" and "10.00" are unequal in equals and
     * no arithmetic is done on them here.
     */
    @JsonProperty("postage")
    private String postage;
    @JsonProperty("totalPrice")
    private String totalPrice;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getOriginId() {
        return originId;
    }

    public String getPostage() {
        return postage;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Checks the fields in declaration order, with null matching only null. The last comparison is
     * returned directly, negated, which gives the same result as the earlier if-return pattern.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof logisticsCostInformation)) return false;
        logisticsCostInformation other = (logisticsCostInformation) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$iconUrl = getIconUrl();
        Object other$iconUrl = other.getIconUrl();
        if (this$iconUrl == null ? other$iconUrl != null : !this$iconUrl.equals(other$iconUrl)) return false;
        Object this$originId = getOriginId();
        Object other$originId = other.getOriginId();
        if (this$originId == null ? other$originId != null : !this$originId.equals(other$originId)) return false;
        Object this$postage = getPostage();
        Object other$postage = other.getPostage();
        if (this$postage == null ? other$postage != null : !this$postage.equals(other$postage)) return false;
        Object this$totalPrice = getTotalPrice();
        Object other$totalPrice = other.getTotalPrice();
        return !(this$totalPrice == null ? other$totalPrice != null : !this$totalPrice.equals(other$totalPrice));
    }

    protected boolean canEqual(Object other) {
        return other instanceof logisticsCostInformation;
    }

    /**
     * Uses multiplier 59 and 43 for each null field. With all four null, the result is 6061*59+43
     * = 357642.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $iconUrl = getIconUrl();
        result = result * 59 + (($iconUrl == null) ? 43 : $iconUrl.hashCode());
        Object $originId = getOriginId();
        result = result * 59 + (($originId == null) ? 43 : $originId.hashCode());
        Object $postage = getPostage();
        result = result * 59 + (($postage == null) ? 43 : $postage.hashCode());
        Object $totalPrice = getTotalPrice();
        result = result * 59 + (($totalPrice == null) ? 43 : $totalPrice.hashCode());
        return result;
    }

    /**
     * Prints the fields in declaration order, with null shown as "null".
     */
    @Override
    public String toString() {
        return "logisticsCostInformation(iconUrl=" + getIconUrl() + ", originId=" + getOriginId() + ", postage=" + getPostage() + ", totalPrice=" + getTotalPrice() + ")";
    }
}
