/*
 * Holds one code entry scoped by organCode, as a mutable bean with getters, setters and
 * value-based equals, hashCode and toString over its seven fields. The setters for organCode,
 * icdDr, icdCode and icdName trim their input, while the setters for icdEncode, icdMnemonic and
 * status store values unchanged, so only the trimmed fields ignore surrounding spaces in
 * comparisons. equals and hashCode read the fields through their getters in the same order, and
 * neither consults BaseEntity.
 */
package com.tormeria.medicalcloud.pojo.entity;

public class IcdItemEntity extends BaseEntity {
    private String organCode;

    private String icdDr;

    private String icdCode;

    private String icdEncode;

    private String icdName;

    private String icdMnemonic;

    private Integer status;

    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        // A null input stays null and any other input is trimmed, so " X1 " is stored as "X1" and
        // later equals a record whose value was set as "X1".
        this.organCode = organCode == null ? null : organCode.trim();
    }

    public String getIcdDr() {
        return icdDr;
    }

    public void setIcdDr(String icdDr) {
        this.icdDr = icdDr == null ? null : icdDr.trim();
    }

    public String getIcdCode() {
        return icdCode;
    }

    public void setIcdCode(String icdCode) {
        this.icdCode = icdCode == null ? null : icdCode.trim();
    }

    public String getIcdName() {
        return icdName;
    }

    public void setIcdName(String icdName) {
        this.icdName = icdName == null ? null : icdName.trim();
    }

    public String getIcdEncode() {
        return this.icdEncode;
    }

    public String getIcdMnemonic() {
        return this.icdMnemonic;
    }

    public Integer getStatus() {
        return this.status;
    }

    /**
     * Unlike the trimming setters above, this one stores the value exactly, so " a" and "a" remain
     * different in equals and hashCode.
     */
    public void setIcdEncode(String icdEncode) {
        this.icdEncode = icdEncode;
    }

    public void setIcdMnemonic(String icdMnemonic) {
        this.icdMnemonic = icdMnemonic;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Equal when canEqual agrees in both directions and all seven fields match, with null matching
     * only null; the first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof IcdItemEntity)) {
            return false;
        } else {
            IcdItemEntity other = (IcdItemEntity)o;
            // Asking the other object keeps equality symmetric if a subclass narrows canEqual.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Breaking out of a labelled block means that field matched; falling through
                // reaches the return false below it.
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

                Object this$icdDr = this.getIcdDr();
                Object other$icdDr = other.getIcdDr();
                if (this$icdDr == null) {
                    if (other$icdDr != null) {
                        return false;
                    }
                } else if (!this$icdDr.equals(other$icdDr)) {
                    return false;
                }

                icdCodeMatches: {
                    Object this$icdCode = this.getIcdCode();
                    Object other$icdCode = other.getIcdCode();
                    if (this$icdCode == null) {
                        if (other$icdCode == null) {
                            break icdCodeMatches;
                        }
                    } else if (this$icdCode.equals(other$icdCode)) {
                        break icdCodeMatches;
                    }

                    return false;
                }

                icdEncodeMatches: {
                    Object this$icdEncode = this.getIcdEncode();
                    Object other$icdEncode = other.getIcdEncode();
                    if (this$icdEncode == null) {
                        if (other$icdEncode == null) {
                            break icdEncodeMatches;
                        }
                    } else if (this$icdEncode.equals(other$icdEncode)) {
                        break icdEncodeMatches;
                    }

                    return false;
                }

                icdNameMatches: {
                    Object this$icdName = this.getIcdName();
                    Object other$icdName = other.getIcdName();
                    if (this$icdName == null) {
                        if (other$icdName == null) {
                            break icdNameMatches;
                        }
                    } else if (this$icdName.equals(other$icdName)) {
                        break icdNameMatches;
                    }

                    return false;
                }

                Object this$icdMnemonic = this.getIcdMnemonic();
                Object other$icdMnemonic = other.getIcdMnemonic();
                if (this$icdMnemonic == null) {
                    if (other$icdMnemonic != null) {
                        return false;
                    }
                } else if (!this$icdMnemonic.equals(other$icdMnemonic)) {
                    return false;
                }

                Object this$status = this.getStatus();
                Object other$status = other.getStatus();
                if (this$status == null) {
                    if (other$status != null) {
                        return false;
                    }
                } else if (!this$status.equals(other$status)) {
                    return false;
                }

                // Every field has matched by this point.
                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof IcdItemEntity;
    }

    @Override
    public int hashCode() {
        // Folds the seven fields in the order equals checks them, so two all-null records hash
        // alike: the first step gives 1*59+43 = 102, the second 102*59+43 = 6061, and so on,
        // wrapping on int overflow.
        int PRIME = 59;
        int result = 1;
        Object $organCode = this.getOrganCode();
        result = result * 59 + ($organCode == null ? 43 : $organCode.hashCode());
        Object $icdDr = this.getIcdDr();
        result = result * 59 + ($icdDr == null ? 43 : $icdDr.hashCode());
        Object $icdCode = this.getIcdCode();
        result = result * 59 + ($icdCode == null ? 43 : $icdCode.hashCode());
        Object $icdEncode = this.getIcdEncode();
        result = result * 59 + ($icdEncode == null ? 43 : $icdEncode.hashCode());
        Object $icdName = this.getIcdName();
        result = result * 59 + ($icdName == null ? 43 : $icdName.hashCode());
        Object $icdMnemonic = this.getIcdMnemonic();
        result = result * 59 + ($icdMnemonic == null ? 43 : $icdMnemonic.hashCode());
        Object $status = this.getStatus();
        result = result * 59 + ($status == null ? 43 : $status.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all seven fields in order; a null field appears as the text null.
        return "IcdItemEntity(organCode=" + this.getOrganCode() + ", icdDr=" + this.getIcdDr() + ", icdCode=" + this.getIcdCode() + ", icdEncode=" + this.getIcdEncode() + ", icdName=" + this.getIcdName() + ", icdMnemonic=" + this.getIcdMnemonic() + ", status=" + this.getStatus() + ")";
    }
}
