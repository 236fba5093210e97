/*
 * Holds one drug usage entry, a description and a code, on top of the BaseEntity fields. equals,
 * canEqual and hashCode follow the pattern Lombok generates. Equality needs the other object to
 * accept this one through canEqual, then BaseEntity's equals must hold, and then both usage fields
 * must match, compared null-safely. hashCode folds the same fields, so equal objects hash alike.
 */
package com.tormeria.medicalcloud.pojo.entity;

/**
 * 药品用法
 *
 **/


public class DrugUsageHisEntity extends BaseEntity {

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DrugUsageHisEntity)) return false;
        final DrugUsageHisEntity other = (DrugUsageHisEntity) o;
        // Asking the other object lets a subclass that overrides canEqual refuse equality, which
        // keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$usageDesc = this.getUsageDesc();
        final Object other$usageDesc = other.getUsageDesc();
        if (this$usageDesc == null ? other$usageDesc != null : !this$usageDesc.equals(other$usageDesc)) return false;
        final Object this$usageCode = this.getUsageCode();
        final Object other$usageCode = other.getUsageCode();
        if (this$usageCode == null ? other$usageCode != null : !this$usageCode.equals(other$usageCode)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DrugUsageHisEntity;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $usageDesc = this.getUsageDesc();
        // A null field adds the constant 43; for example, with both fields null the result is
        // (super.hashCode()*59+43)*59+43.
        result = result * PRIME + ($usageDesc == null ? 43 : $usageDesc.hashCode());
        final Object $usageCode = this.getUsageCode();
        result = result * PRIME + ($usageCode == null ? 43 : $usageCode.hashCode());
        return result;
    }

    private static final long serialVersionUID = 1L;

    /**
     * 用法描述
     */
    private String usageDesc;

    /**
     * 用法编码
     */
    private String usageCode;

    public String getUsageDesc() {
        return usageDesc;
    }

    public String getUsageCode() {
        return usageCode;
    }

    public void setUsageDesc(String usageDesc) {
        this.usageDesc = usageDesc;
    }

    public void setUsageCode(String usageCode) {
        this.usageCode = usageCode;
    }

    @Override
    public String toString() {
        // Only the two usage fields are printed; the BaseEntity fields are left out.
        return "DrugUsageHisEntity(usageDesc=" + this.getUsageDesc() + ", usageCode=" + this.getUsageCode() + ")";
    }
}
