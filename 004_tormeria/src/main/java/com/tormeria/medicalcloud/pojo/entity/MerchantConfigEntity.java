/*
 * Holds one merchant configuration row as a mutable bean: six fields with plain getters and
 * setters plus value-based equals, hashCode and toString. No setter validates or trims, so values
 * are stored and compared exactly as given, null included. equals and hashCode read the same six
 * fields through their getters in the same order, so they stay consistent with each other, and
 * neither includes anything from BaseEntity.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;

public class MerchantConfigEntity extends BaseEntity {
    /**
     * Set explicitly so Java serialization keeps the identifier at 1 unless it is changed by hand.
     */
    private static final long serialVersionUID = 1L;

    private String merchantSeq;
    private String bizSysSeq;
    private String organCode;
    /**
     * A boxed Integer, so an unset type is null and matches only another null in equals.
     */
    private Integer merchantType;
    @ApiModelProperty(value = "应用id")
    private String applyId;
    @ApiModelProperty(value = "应用key")
    private String applyKey;

    /**
     * Getters return the stored values with no defaults applied.
     */
    public String getMerchantSeq() {
        return this.merchantSeq;
    }

    public String getBizSysSeq() {
        return this.bizSysSeq;
    }

    public String getOrganCode() {
        return this.organCode;
    }

    public Integer getMerchantType() {
        return this.merchantType;
    }

    public String getApplyId() {
        return this.applyId;
    }

    public String getApplyKey() {
        return this.applyKey;
    }

    /**
     * Setters assign directly with no checks, so a later call simply replaces the earlier value.
     */
    public void setMerchantSeq(String merchantSeq) {
        this.merchantSeq = merchantSeq;
    }

    public void setBizSysSeq(String bizSysSeq) {
        this.bizSysSeq = bizSysSeq;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public void setMerchantType(Integer merchantType) {
        this.merchantType = merchantType;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyKey(String applyKey) {
        this.applyKey = applyKey;
    }

    /**
     * Equal when canEqual agrees both ways and all six fields match pairwise, null matching only
     * null; comparison stops at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MerchantConfigEntity)) {
            return false;
        } else {
            MerchantConfigEntity other = (MerchantConfigEntity)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Breaking out of the label means the field matched; falling through hits return
                // false.
                merchantSeqMatches: {
                    Object this$merchantSeq = this.getMerchantSeq();
                    Object other$merchantSeq = other.getMerchantSeq();
                    if (this$merchantSeq == null) {
                        if (other$merchantSeq == null) {
                            break merchantSeqMatches;
                        }
                    } else if (this$merchantSeq.equals(other$merchantSeq)) {
                        break merchantSeqMatches;
                    }

                    return false;
                }

                Object this$bizSysSeq = this.getBizSysSeq();
                Object other$bizSysSeq = other.getBizSysSeq();
                if (this$bizSysSeq == null) {
                    if (other$bizSysSeq != null) {
                        return false;
                    }
                } else if (!this$bizSysSeq.equals(other$bizSysSeq)) {
                    return false;
                }

                organCodeMatches: {
                    Object this$organCode = this.getOrganCode();
                    Object other$organCode = other.getOrganCode();
                    if (this$organCode == null) {
                        if (other$organCode == null) {
                            break organCodeMatches;
                        }
                    } else if (this$organCode.equals(other$organCode)) {
                        break organCodeMatches;
                    }

                    return false;
                }

                merchantTypeMatches: {
                    Object this$merchantType = this.getMerchantType();
                    Object other$merchantType = other.getMerchantType();
                    if (this$merchantType == null) {
                        if (other$merchantType == null) {
                            break merchantTypeMatches;
                        }
                    } else if (this$merchantType.equals(other$merchantType)) {
                        break merchantTypeMatches;
                    }

                    return false;
                }

                Object this$applyId = this.getApplyId();
                Object other$applyId = other.getApplyId();
                if (this$applyId == null) {
                    if (other$applyId != null) {
                        return false;
                    }
                } else if (!this$applyId.equals(other$applyId)) {
                    return false;
                }

                // applyKey is the last field tested, so two configs that differ only here still go
                // through all five earlier comparisons first.
                Object this$applyKey = this.getApplyKey();
                Object other$applyKey = other.getApplyKey();
                if (this$applyKey == null) {
                    if (other$applyKey != null) {
                        return false;
                    }
                } else if (!this$applyKey.equals(other$applyKey)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Accepts any MerchantConfigEntity, subclasses included; equals calls it on the other object
     * to stay symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MerchantConfigEntity;
    }

    @Override
    public int hashCode() {
        // Mixes the six fields in equals order, with 43 standing in for null: three null leading
        // fields give 102, then 6061, then 6061*59+43 = 357642, with int overflow wrapping
        // silently on longer inputs.
        int PRIME = 59;
        int result = 1;
        Object $merchantSeq = this.getMerchantSeq();
        result = result * 59 + ($merchantSeq == null ? 43 : $merchantSeq.hashCode());
        Object $bizSysSeq = this.getBizSysSeq();
        result = result * 59 + ($bizSysSeq == null ? 43 : $bizSysSeq.hashCode());
        Object $organCode = this.getOrganCode();
        result = result * 59 + ($organCode == null ? 43 : $organCode.hashCode());
        Object $merchantType = this.getMerchantType();
        result = result * 59 + ($merchantType == null ? 43 : $merchantType.hashCode());
        Object $applyId = this.getApplyId();
        result = result * 59 + ($applyId == null ? 43 : $applyId.hashCode());
        Object $applyKey = this.getApplyKey();
        result = result * 59 + ($applyKey == null ? 43 : $applyKey.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Concatenates all six fields in declaration order, printing nulls as the text null.
        return "MerchantConfigEntity(merchantSeq=" + this.getMerchantSeq() + ", bizSysSeq=" + this.getBizSysSeq() + ", organCode=" + this.getOrganCode() + ", merchantType=" + this.getMerchantType() + ", applyId=" + this.getApplyId() + ", applyKey=" + this.getApplyKey() + ")";
    }
}
