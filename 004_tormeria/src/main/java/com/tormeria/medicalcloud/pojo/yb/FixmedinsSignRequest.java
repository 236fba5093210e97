/*
 * Carries the five string inputs of a signing call for a prescription: institution code, original
 * prescription ID, original prescription file, an extras field and an organization code. Nothing
 * here checks or converts them, and each setter stores its argument as given, null included.
 * Equality, hashing and printing all read the fields through the getters in the same declaration
 * order. They stay consistent only while each of the three covers the same set of fields.
 */
package com.tormeria.medicalcloud.pojo.yb;

import lombok.Data;

@Data
public class FixmedinsSignRequest {

    /***
     * 定点医药机构编号
     */
    private String  fixmedinsCode;

    /***
     * 原始处方 ID
     */
    private String  originalValue;

    /***
     * 原始处方 文件
     */
    private String  originalRxFile;

    /***
     * 扩展字段
     */
    private String  extras;

    /***
     * 机构编号
     */
    private String  organCode;

    public String getFixmedinsCode() {
        return fixmedinsCode;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    /**
     * The file is held as a String, so whatever fills this request has to supply the file content
     * in text form.
     */
    public String getOriginalRxFile() {
        return originalRxFile;
    }

    public String getExtras() {
        return extras;
    }

    public String getOrganCode() {
        return organCode;
    }

    public void setFixmedinsCode(String fixmedinsCode) {
        this.fixmedinsCode = fixmedinsCode;
    }

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }

    public void setOriginalRxFile(String originalRxFile) {
        this.originalRxFile = originalRxFile;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    /**
     * Field-by-field comparison that returns false at the first mismatch; a null field equals only
     * a null field.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FixmedinsSignRequest)) return false;
        final FixmedinsSignRequest other = (FixmedinsSignRequest) o;
        // Asking the other object rather than this one keeps equals symmetric when a subclass
        // overrides canEqual to refuse plain instances.
        if (!other.canEqual(this)) return false;
        final Object this$fixmedinsCode = this.getFixmedinsCode();
        final Object other$fixmedinsCode = other.getFixmedinsCode();
        if (this$fixmedinsCode == null ? other$fixmedinsCode != null : !this$fixmedinsCode.equals(other$fixmedinsCode))
            return false;
        final Object this$originalValue = this.getOriginalValue();
        final Object other$originalValue = other.getOriginalValue();
        if (this$originalValue == null ? other$originalValue != null : !this$originalValue.equals(other$originalValue))
            return false;
        final Object this$originalRxFile = this.getOriginalRxFile();
        final Object other$originalRxFile = other.getOriginalRxFile();
        if (this$originalRxFile == null ? other$originalRxFile != null : !this$originalRxFile.equals(other$originalRxFile))
            return false;
        final Object this$extras = this.getExtras();
        final Object other$extras = other.getExtras();
        if (this$extras == null ? other$extras != null : !this$extras.equals(other$extras)) return false;
        final Object this$organCode = this.getOrganCode();
        final Object other$organCode = other.getOrganCode();
        if (this$organCode == null ? other$organCode != null : !this$organCode.equals(other$organCode)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof FixmedinsSignRequest;
    }

    /**
     * Each step is result*59 plus the field's hash, or 43 for null; with all five fields null the
     * steps give 102, 6061, 357642, 21100921 and finally 1244954382.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $fixmedinsCode = this.getFixmedinsCode();
        result = result * PRIME + ($fixmedinsCode == null ? 43 : $fixmedinsCode.hashCode());
        final Object $originalValue = this.getOriginalValue();
        result = result * PRIME + ($originalValue == null ? 43 : $originalValue.hashCode());
        final Object $originalRxFile = this.getOriginalRxFile();
        result = result * PRIME + ($originalRxFile == null ? 43 : $originalRxFile.hashCode());
        final Object $extras = this.getExtras();
        result = result * PRIME + ($extras == null ? 43 : $extras.hashCode());
        final Object $organCode = this.getOrganCode();
        result = result * PRIME + ($organCode == null ? 43 : $organCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The whole originalRxFile string is concatenated into the result, so the output grows
        // with the file text.
        return "FixmedinsSignRequest(fixmedinsCode=" + this.getFixmedinsCode() + ", originalValue=" + this.getOriginalValue() + ", originalRxFile=" + this.getOriginalRxFile() + ", extras=" + this.getExtras() + ", organCode=" + this.getOrganCode() + ")";
    }
}
