/*
 * Holds one row that pairs an ICD10 code, name, attached code and alias with a standard ICD code
 * and name, all kept as plain mutable strings that callers write and read through the accessors.
 * The equals, canEqual, hashCode and toString methods all work from these same six fields in
 * declaration order. Two instances therefore match exactly when every one of those strings
 * matches. State declared in BaseEntity is not read by any of them.
 */
package com.tormeria.medicalcloud.pojo.entity;

/**
 * ICD10对照表
 *
 */

public class Icd10CompareEntity extends BaseEntity {

    //ICD10编码
    private String icdCode;

    //ICD10名称
    private String icdName;

    //附码
    private String attachCode;

    //ICD10别名
    private String icdAlias;

    //标准ICD编码
    private String medicalCode;

    //标准ICD名称
    private String medicalName;

    public String getIcdCode() {
        return icdCode;
    }

    public String getIcdName() {
        return icdName;
    }

    public String getAttachCode() {
        return attachCode;
    }

    public String getIcdAlias() {
        return icdAlias;
    }

    public String getMedicalCode() {
        return medicalCode;
    }

    public String getMedicalName() {
        return medicalName;
    }

    public void setIcdCode(String icdCode) {
        this.icdCode = icdCode;
    }

    public void setIcdName(String icdName) {
        this.icdName = icdName;
    }

    public void setAttachCode(String attachCode) {
        this.attachCode = attachCode;
    }

    public void setIcdAlias(String icdAlias) {
        this.icdAlias = icdAlias;
    }

    public void setMedicalCode(String medicalCode) {
        this.medicalCode = medicalCode;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    @Override
    public boolean equals(final Object o) {
        // Comparing an object with itself returns true at once, before any field is read.
        if (o == this) return true;
        if (!(o instanceof Icd10CompareEntity)) return false;
        final Icd10CompareEntity other = (Icd10CompareEntity) o;
        // The other object's canEqual must also accept this one. A subclass that overrides
        // canEqual can refuse the match, which keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual((Object) this)) return false;
        final Object this$icdCode = this.getIcdCode();
        final Object other$icdCode = other.getIcdCode();
        // The check is null-safe: two nulls count as equal, and a null against a non-null does
        // not. The other five fields repeat this pattern, and the first mismatch returns false.
        if (this$icdCode == null ? other$icdCode != null : !this$icdCode.equals(other$icdCode))
            return false;
        final Object this$icdName = this.getIcdName();
        final Object other$icdName = other.getIcdName();
        if (this$icdName == null ? other$icdName != null : !this$icdName.equals(other$icdName))
            return false;
        final Object this$attachCode = this.getAttachCode();
        final Object other$attachCode = other.getAttachCode();
        if (this$attachCode == null ? other$attachCode != null : !this$attachCode.equals(other$attachCode))
            return false;
        final Object this$icdAlias = this.getIcdAlias();
        final Object other$icdAlias = other.getIcdAlias();
        if (this$icdAlias == null ? other$icdAlias != null : !this$icdAlias.equals(other$icdAlias))
            return false;
        final Object this$medicalCode = this.getMedicalCode();
        final Object other$medicalCode = other.getMedicalCode();
        if (this$medicalCode == null ? other$medicalCode != null : !this$medicalCode.equals(other$medicalCode))
            return false;
        final Object this$medicalName = this.getMedicalName();
        final Object other$medicalName = other.getMedicalName();
        if (this$medicalName == null ? other$medicalName != null : !this$medicalName.equals(other$medicalName))
            return false;
        return true;
    }

    /**
     * Subclasses that add fields override this, so that a plain instance cannot equal one of
     * theirs.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof Icd10CompareEntity;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starting at 1, each field is folded in as result*59 plus its hash, or 43 when it is
        // null. With icdCode and icdName both null, the first two steps give 1*59+43=102 and then
        // 102*59+43=6061. Int overflow wraps, which does no harm to a hash. Every field can be
        // changed, so changing one after the object goes into a hash-based set or map leaves it
        // filed under its old hash.
        int result = 1;
        final Object $icdCode = this.getIcdCode();
        result = result * PRIME + ($icdCode == null ? 43 : $icdCode.hashCode());
        final Object $icdName = this.getIcdName();
        result = result * PRIME + ($icdName == null ? 43 : $icdName.hashCode());
        final Object $attachCode = this.getAttachCode();
        result = result * PRIME + ($attachCode == null ? 43 : $attachCode.hashCode());
        final Object $icdAlias = this.getIcdAlias();
        result = result * PRIME + ($icdAlias == null ? 43 : $icdAlias.hashCode());
        final Object $medicalCode = this.getMedicalCode();
        result = result * PRIME + ($medicalCode == null ? 43 : $medicalCode.hashCode());
        final Object $medicalName = this.getMedicalName();
        result = result * PRIME + ($medicalName == null ? 43 : $medicalName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists only the six own fields, without inherited ones. Null fields appear as the text
        // null.
        return "Icd10CompareEntity(icdCode=" + this.getIcdCode() + ", icdName=" + this.getIcdName() + ", attachCode=" + this.getAttachCode() + ", icdAlias=" + this.getIcdAlias() + ", medicalCode=" + this.getMedicalCode() + ", medicalName=" + this.getMedicalName() + ")";
    }
}
