/*
 * Holds one record of 29 String properties, each tagged with an XML element name for JAXB binding
 * and a Swagger label for API docs, so the same object can be filled from XML, written back to
 * XML, and shown in generated documentation. Values come in through the setters or the XML binder
 * and go out through the getters. Nothing is parsed, trimmed or checked on the way. The equals,
 * hashCode and toString methods read every property through the getters, in the order the fields
 * are declared. A field added later must be added to all three to keep them consistent.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;

/**
 * There is no explicit constructor, so the implicit no-argument one leaves every field null until
 * a setter or the XML binder fills it. JAXB binding needs that public no-argument constructor to
 * create instances while reading XML.
 */
public class AddOEORIInfo {
    /**
     * The XML element name comes from the annotation string, not from the Java field name.
     * Renaming the field leaves the XML unchanged, but editing the name string changes which
     * element is read and written. Two objects with the same ID still compare unequal if any other
     * property differs, because equals checks every field rather than this one alone.
     */
    @XmlElement(name = "OEORIOrderItemID")
    @ApiModelProperty(name = "医嘱明细ID")
    private String oeoriOrderItemID;

    /**
     * Code and description are stored as two independent strings. Nothing ties them together, so a
     * caller that changes one must also set the other if they are to stay matched.
     */
    @XmlElement(name = "OEORIARCItmMastCode")
    @ApiModelProperty(name = "医嘱项目代码")
    private String oeoriARCItmMastCode;

    @XmlElement(name = "OEORIARCItmMastDesc")
    @ApiModelProperty(name = "医嘱项目描述")
    private String oeoriARCItmMastDesc;

    /**
     * Same code-plus-description pattern as the item fields: the status code is not checked
     * against any list, and any string, empty or null, is accepted.
     */
    @XmlElement(name = "OEORIStatusCode")
    @ApiModelProperty(name = "医嘱状态代码")
    private String oeoriStatusCode;

    @XmlElement(name = "OEORIStatusDesc")
    @ApiModelProperty(name = "医嘱状态描述")
    private String oeoriStatusDesc;

    /**
     * The getter is named getOeoriClass, so this field does not clash with Object.getClass despite
     * its name.
     */
    @XmlElement(name = "OEORIClass")
    @ApiModelProperty(name = "医嘱类别代码")
    private String oeoriClass;

    @XmlElement(name = "OEORIClassDesc")
    @ApiModelProperty(name = "医嘱类别描述")
    private String oeoriClassDesc;

    /**
     * Kept as text, so leading zeros and any letters in the value survive exactly as received. A
     * numeric type would drop leading zeros.
     */
    @XmlElement(name = "OEORIPrescNo")
    @ApiModelProperty(name = "处方号")
    private String oeoriPrescNo;

    @XmlElement(name = "OEORIDoseFormsCode")
    @ApiModelProperty(name = "剂型代码")
    private String oeoriDoseFormsCode;

    @XmlElement(name = "OEORIDoseFormsDesc")
    @ApiModelProperty(name = "剂型描述")
    private String oeoriDoseFormsDesc;

    /**
     * The dose amount is a String, not a number, so it keeps whatever form the sender used. It is
     * compared as text, where "1" and "1.0" are different values.
     */
    @XmlElement(name = "OEORIDoseQty")
    @ApiModelProperty(name = "单次剂量")
    private String oeoriDoseQty;

    @XmlElement(name = "OEORIDoseUnitCode")
    @ApiModelProperty(name = "单次剂量单位代码")
    private String oeoriDoseUnitCode;

    @XmlElement(name = "OEORIDoseUnitDesc")
    @ApiModelProperty(name = "单次剂量单位描述")
    private String oeoriDoseUnitDesc;

    /**
     * Frequency, route and duration below each follow the same code-plus-description pattern. None
     * of these codes is validated here.
     */
    @XmlElement(name = "OEORIFreqCode")
    @ApiModelProperty(name = "频次代码")
    private String oeoriFreqCode;

    @XmlElement(name = "OEORIFreqDesc")
    @ApiModelProperty(name = "频次描述")
    private String oeoriFreqDesc;

    @XmlElement(name = "OEORIInstrCode")
    @ApiModelProperty(name = "用药途径代码")
    private String oeoriInstrCode;

    @XmlElement(name = "OEORIInstrDesc")
    @ApiModelProperty(name = "用药途径描述")
    private String oeoriInstrDesc;

    @XmlElement(name = "OEORIDurationCode")
    @ApiModelProperty(name = "疗程代码")
    private String oeoriDurationCode;

    @XmlElement(name = "OEORIDurationDesc")
    @ApiModelProperty(name = "疗程描述")
    private String oeoriDurationDesc;

    /**
     * Like the dose amount, the quantity is plain text, with no range or sign check. A negative or
     * non-numeric value is stored as given.
     */
    @XmlElement(name = "OEORIOrderQty")
    @ApiModelProperty(name = "医嘱数量")
    private String oeoriOrderQty;

    /**
     * Free text that is copied in full into toString output.
     */
    @XmlElement(name = "OEORIRemarks")
    @ApiModelProperty(name = "医嘱备注信息")
    private String oeoriRemarks;

    /**
     * Another independent code/description pair; neither half is derived from the other.
     */
    @XmlElement(name = "OEORIEnterDocCode")
    @ApiModelProperty(name = "医嘱开立者代码")
    private String oeoriEnterDocCode;

    @XmlElement(name = "OEORIEnterDocDesc")
    @ApiModelProperty(name = "医嘱开立者描述")
    private String oeoriEnterDocDesc;

    /**
     * The Swagger label gives the form YYYY-MM-DD, but the field is a plain String with no check,
     * so any text is kept as sent. Date and time live in two separate fields and are never
     * combined or compared as a timestamp here.
     */
    @XmlElement(name = "OEORIEnterDate")
    @ApiModelProperty(name = "医嘱开立日期 YYYY-MM-DD")
    private String oeoriEnterDate;

    /**
     * The label gives the form hh:mm:ss, but, as with the date, nothing enforces it.
     */
    @XmlElement(name = "OEORIEnterTime")
    @ApiModelProperty(name = "医嘱开立时间 hh:mm:ss")
    private String oeoriEnterTime;

    @XmlElement(name = "OEORIEnterDeptCode")
    @ApiModelProperty(name = "医嘱执行科室代码")
    private String oeoriEnterDeptCode;

    @XmlElement(name = "OEORIEnterDeptDesc")
    @ApiModelProperty(name = "医嘱执行科室")
    private String oeoriEnterDeptDesc;

    /**
     * The price is text with no currency, scale or rounding. "5" and "5.00" are therefore unequal
     * under equals and hash differently.
     */
    @XmlElement(name = "OEORIPrice")
    @ApiModelProperty(name = "医嘱价格")
    private String oeoriPrice;

    /**
     * Last declared field. equals, hashCode and toString all end with it, and a field added after
     * it must be appended to each of those methods in the same position.
     */
    @XmlElement(name = "OEORISpecification")
    @ApiModelProperty(name = "规格")
    private String oeoriSpecification;

    /**
     * Each getter returns the stored reference as is. It may be null if the field was never set or
     * the XML element was absent. equals, hashCode and toString read fields through these getters,
     * so a subclass that overrides a getter changes their results too.
     */
    public String getOeoriOrderItemID() {
        return this.oeoriOrderItemID;
    }
    public String getOeoriARCItmMastCode() {
        return this.oeoriARCItmMastCode;
    }
    public String getOeoriARCItmMastDesc() {
        return this.oeoriARCItmMastDesc;
    }
    public String getOeoriStatusCode() {
        return this.oeoriStatusCode;
    }
    public String getOeoriStatusDesc() {
        return this.oeoriStatusDesc;
    }
    public String getOeoriClass() {
        return this.oeoriClass;
    }
    public String getOeoriClassDesc() {
        return this.oeoriClassDesc;
    }
    public String getOeoriPrescNo() {
        return this.oeoriPrescNo;
    }
    public String getOeoriDoseFormsCode() {
        return this.oeoriDoseFormsCode;
    }
    public String getOeoriDoseFormsDesc() {
        return this.oeoriDoseFormsDesc;
    }
    public String getOeoriDoseQty() {
        return this.oeoriDoseQty;
    }
    public String getOeoriDoseUnitCode() {
        return this.oeoriDoseUnitCode;
    }
    public String getOeoriDoseUnitDesc() {
        return this.oeoriDoseUnitDesc;
    }
    public String getOeoriFreqCode() {
        return this.oeoriFreqCode;
    }
    public String getOeoriFreqDesc() {
        return this.oeoriFreqDesc;
    }
    public String getOeoriInstrCode() {
        return this.oeoriInstrCode;
    }
    public String getOeoriInstrDesc() {
        return this.oeoriInstrDesc;
    }
    public String getOeoriDurationCode() {
        return this.oeoriDurationCode;
    }
    public String getOeoriDurationDesc() {
        return this.oeoriDurationDesc;
    }
    public String getOeoriOrderQty() {
        return this.oeoriOrderQty;
    }
    public String getOeoriRemarks() {
        return this.oeoriRemarks;
    }
    public String getOeoriEnterDocCode() {
        return this.oeoriEnterDocCode;
    }
    public String getOeoriEnterDocDesc() {
        return this.oeoriEnterDocDesc;
    }
    public String getOeoriEnterDate() {
        return this.oeoriEnterDate;
    }
    public String getOeoriEnterTime() {
        return this.oeoriEnterTime;
    }
    public String getOeoriEnterDeptCode() {
        return this.oeoriEnterDeptCode;
    }
    public String getOeoriEnterDeptDesc() {
        return this.oeoriEnterDeptDesc;
    }
    public String getOeoriPrice() {
        return this.oeoriPrice;
    }
    public String getOeoriSpecification() {
        return this.oeoriSpecification;
    }
    /**
     * Setters store the argument unchanged, null included, with no trimming or format check.
     * Because String is immutable, a stored value can only change through another setter call.
     */
    public void setOeoriOrderItemID(final String oeoriOrderItemID) {
        this.oeoriOrderItemID = oeoriOrderItemID;
    }
    public void setOeoriARCItmMastCode(final String oeoriARCItmMastCode) {
        this.oeoriARCItmMastCode = oeoriARCItmMastCode;
    }
    public void setOeoriARCItmMastDesc(final String oeoriARCItmMastDesc) {
        this.oeoriARCItmMastDesc = oeoriARCItmMastDesc;
    }
    public void setOeoriStatusCode(final String oeoriStatusCode) {
        this.oeoriStatusCode = oeoriStatusCode;
    }
    public void setOeoriStatusDesc(final String oeoriStatusDesc) {
        this.oeoriStatusDesc = oeoriStatusDesc;
    }
    public void setOeoriClass(final String oeoriClass) {
        this.oeoriClass = oeoriClass;
    }
    public void setOeoriClassDesc(final String oeoriClassDesc) {
        this.oeoriClassDesc = oeoriClassDesc;
    }
    public void setOeoriPrescNo(final String oeoriPrescNo) {
        this.oeoriPrescNo = oeoriPrescNo;
    }
    public void setOeoriDoseFormsCode(final String oeoriDoseFormsCode) {
        this.oeoriDoseFormsCode = oeoriDoseFormsCode;
    }
    public void setOeoriDoseFormsDesc(final String oeoriDoseFormsDesc) {
        this.oeoriDoseFormsDesc = oeoriDoseFormsDesc;
    }
    public void setOeoriDoseQty(final String oeoriDoseQty) {
        this.oeoriDoseQty = oeoriDoseQty;
    }
    public void setOeoriDoseUnitCode(final String oeoriDoseUnitCode) {
        this.oeoriDoseUnitCode = oeoriDoseUnitCode;
    }
    public void setOeoriDoseUnitDesc(final String oeoriDoseUnitDesc) {
        this.oeoriDoseUnitDesc = oeoriDoseUnitDesc;
    }
    public void setOeoriFreqCode(final String oeoriFreqCode) {
        this.oeoriFreqCode = oeoriFreqCode;
    }
    public void setOeoriFreqDesc(final String oeoriFreqDesc) {
        this.oeoriFreqDesc = oeoriFreqDesc;
    }
    public void setOeoriInstrCode(final String oeoriInstrCode) {
        this.oeoriInstrCode = oeoriInstrCode;
    }
    public void setOeoriInstrDesc(final String oeoriInstrDesc) {
        this.oeoriInstrDesc = oeoriInstrDesc;
    }
    public void setOeoriDurationCode(final String oeoriDurationCode) {
        this.oeoriDurationCode = oeoriDurationCode;
    }
    public void setOeoriDurationDesc(final String oeoriDurationDesc) {
        this.oeoriDurationDesc = oeoriDurationDesc;
    }
    public void setOeoriOrderQty(final String oeoriOrderQty) {
        this.oeoriOrderQty = oeoriOrderQty;
    }
    public void setOeoriRemarks(final String oeoriRemarks) {
        this.oeoriRemarks = oeoriRemarks;
    }
    public void setOeoriEnterDocCode(final String oeoriEnterDocCode) {
        this.oeoriEnterDocCode = oeoriEnterDocCode;
    }
    public void setOeoriEnterDocDesc(final String oeoriEnterDocDesc) {
        this.oeoriEnterDocDesc = oeoriEnterDocDesc;
    }
    /**
     * Accepts any text, including values not in the labelled YYYY-MM-DD form. Callers that need a
     * real date must parse it themselves.
     */
    public void setOeoriEnterDate(final String oeoriEnterDate) {
        this.oeoriEnterDate = oeoriEnterDate;
    }
    public void setOeoriEnterTime(final String oeoriEnterTime) {
        this.oeoriEnterTime = oeoriEnterTime;
    }
    public void setOeoriEnterDeptCode(final String oeoriEnterDeptCode) {
        this.oeoriEnterDeptCode = oeoriEnterDeptCode;
    }
    public void setOeoriEnterDeptDesc(final String oeoriEnterDeptDesc) {
        this.oeoriEnterDeptDesc = oeoriEnterDeptDesc;
    }
    public void setOeoriPrice(final String oeoriPrice) {
        this.oeoriPrice = oeoriPrice;
    }
    public void setOeoriSpecification(final String oeoriSpecification) {
        this.oeoriSpecification = oeoriSpecification;
    }
    /**
     * Two objects are equal only when all 29 properties match pairwise, with null equal only to
     * null. The checks run in declaration order and stop at the first mismatch.
     */
    public boolean equals(final Object o) {
        // A reference to itself returns true at once, skipping the field-by-field walk.
        if (o == this) return true;
        // Rejects null and any object that is neither this type nor a subclass. instanceof is
        // false for null, so no separate null check is needed.
        if (!(o instanceof AddOEORIInfo)) return false;
        final AddOEORIInfo other = (AddOEORIInfo) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type makes base.equals(sub) false as well as sub.equals(base), so the
        // relation stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$oeoriOrderItemID = this.getOeoriOrderItemID();
        final Object other$oeoriOrderItemID = other.getOeoriOrderItemID();
        // Null-aware comparison: if this value is null, the other must be null too; otherwise
        // String.equals decides. That check is exact and case-sensitive, so trailing spaces or
        // different letter case make the objects unequal.
        if (this$oeoriOrderItemID == null ? other$oeoriOrderItemID != null : !this$oeoriOrderItemID.equals(other$oeoriOrderItemID)) return false;
        final Object this$oeoriARCItmMastCode = this.getOeoriARCItmMastCode();
        final Object other$oeoriARCItmMastCode = other.getOeoriARCItmMastCode();
        if (this$oeoriARCItmMastCode == null ? other$oeoriARCItmMastCode != null : !this$oeoriARCItmMastCode.equals(other$oeoriARCItmMastCode)) return false;
        final Object this$oeoriARCItmMastDesc = this.getOeoriARCItmMastDesc();
        final Object other$oeoriARCItmMastDesc = other.getOeoriARCItmMastDesc();
        if (this$oeoriARCItmMastDesc == null ? other$oeoriARCItmMastDesc != null : !this$oeoriARCItmMastDesc.equals(other$oeoriARCItmMastDesc)) return false;
        final Object this$oeoriStatusCode = this.getOeoriStatusCode();
        final Object other$oeoriStatusCode = other.getOeoriStatusCode();
        if (this$oeoriStatusCode == null ? other$oeoriStatusCode != null : !this$oeoriStatusCode.equals(other$oeoriStatusCode)) return false;
        final Object this$oeoriStatusDesc = this.getOeoriStatusDesc();
        final Object other$oeoriStatusDesc = other.getOeoriStatusDesc();
        if (this$oeoriStatusDesc == null ? other$oeoriStatusDesc != null : !this$oeoriStatusDesc.equals(other$oeoriStatusDesc)) return false;
        final Object this$oeoriClass = this.getOeoriClass();
        final Object other$oeoriClass = other.getOeoriClass();
        if (this$oeoriClass == null ? other$oeoriClass != null : !this$oeoriClass.equals(other$oeoriClass)) return false;
        final Object this$oeoriClassDesc = this.getOeoriClassDesc();
        final Object other$oeoriClassDesc = other.getOeoriClassDesc();
        if (this$oeoriClassDesc == null ? other$oeoriClassDesc != null : !this$oeoriClassDesc.equals(other$oeoriClassDesc)) return false;
        final Object this$oeoriPrescNo = this.getOeoriPrescNo();
        final Object other$oeoriPrescNo = other.getOeoriPrescNo();
        if (this$oeoriPrescNo == null ? other$oeoriPrescNo != null : !this$oeoriPrescNo.equals(other$oeoriPrescNo)) return false;
        final Object this$oeoriDoseFormsCode = this.getOeoriDoseFormsCode();
        final Object other$oeoriDoseFormsCode = other.getOeoriDoseFormsCode();
        if (this$oeoriDoseFormsCode == null ? other$oeoriDoseFormsCode != null : !this$oeoriDoseFormsCode.equals(other$oeoriDoseFormsCode)) return false;
        final Object this$oeoriDoseFormsDesc = this.getOeoriDoseFormsDesc();
        final Object other$oeoriDoseFormsDesc = other.getOeoriDoseFormsDesc();
        if (this$oeoriDoseFormsDesc == null ? other$oeoriDoseFormsDesc != null : !this$oeoriDoseFormsDesc.equals(other$oeoriDoseFormsDesc)) return false;
        final Object this$oeoriDoseQty = this.getOeoriDoseQty();
        final Object other$oeoriDoseQty = other.getOeoriDoseQty();
        // Example: dose amounts "1" and "1.0" fail here even if they mean the same amount, because
        // only the text is compared.
        if (this$oeoriDoseQty == null ? other$oeoriDoseQty != null : !this$oeoriDoseQty.equals(other$oeoriDoseQty)) return false;
        final Object this$oeoriDoseUnitCode = this.getOeoriDoseUnitCode();
        final Object other$oeoriDoseUnitCode = other.getOeoriDoseUnitCode();
        if (this$oeoriDoseUnitCode == null ? other$oeoriDoseUnitCode != null : !this$oeoriDoseUnitCode.equals(other$oeoriDoseUnitCode)) return false;
        final Object this$oeoriDoseUnitDesc = this.getOeoriDoseUnitDesc();
        final Object other$oeoriDoseUnitDesc = other.getOeoriDoseUnitDesc();
        if (this$oeoriDoseUnitDesc == null ? other$oeoriDoseUnitDesc != null : !this$oeoriDoseUnitDesc.equals(other$oeoriDoseUnitDesc)) return false;
        final Object this$oeoriFreqCode = this.getOeoriFreqCode();
        final Object other$oeoriFreqCode = other.getOeoriFreqCode();
        if (this$oeoriFreqCode == null ? other$oeoriFreqCode != null : !this$oeoriFreqCode.equals(other$oeoriFreqCode)) return false;
        final Object this$oeoriFreqDesc = this.getOeoriFreqDesc();
        final Object other$oeoriFreqDesc = other.getOeoriFreqDesc();
        if (this$oeoriFreqDesc == null ? other$oeoriFreqDesc != null : !this$oeoriFreqDesc.equals(other$oeoriFreqDesc)) return false;
        final Object this$oeoriInstrCode = this.getOeoriInstrCode();
        final Object other$oeoriInstrCode = other.getOeoriInstrCode();
        if (this$oeoriInstrCode == null ? other$oeoriInstrCode != null : !this$oeoriInstrCode.equals(other$oeoriInstrCode)) return false;
        final Object this$oeoriInstrDesc = this.getOeoriInstrDesc();
        final Object other$oeoriInstrDesc = other.getOeoriInstrDesc();
        if (this$oeoriInstrDesc == null ? other$oeoriInstrDesc != null : !this$oeoriInstrDesc.equals(other$oeoriInstrDesc)) return false;
        final Object this$oeoriDurationCode = this.getOeoriDurationCode();
        final Object other$oeoriDurationCode = other.getOeoriDurationCode();
        if (this$oeoriDurationCode == null ? other$oeoriDurationCode != null : !this$oeoriDurationCode.equals(other$oeoriDurationCode)) return false;
        final Object this$oeoriDurationDesc = this.getOeoriDurationDesc();
        final Object other$oeoriDurationDesc = other.getOeoriDurationDesc();
        if (this$oeoriDurationDesc == null ? other$oeoriDurationDesc != null : !this$oeoriDurationDesc.equals(other$oeoriDurationDesc)) return false;
        final Object this$oeoriOrderQty = this.getOeoriOrderQty();
        final Object other$oeoriOrderQty = other.getOeoriOrderQty();
        if (this$oeoriOrderQty == null ? other$oeoriOrderQty != null : !this$oeoriOrderQty.equals(other$oeoriOrderQty)) return false;
        final Object this$oeoriRemarks = this.getOeoriRemarks();
        final Object other$oeoriRemarks = other.getOeoriRemarks();
        if (this$oeoriRemarks == null ? other$oeoriRemarks != null : !this$oeoriRemarks.equals(other$oeoriRemarks)) return false;
        final Object this$oeoriEnterDocCode = this.getOeoriEnterDocCode();
        final Object other$oeoriEnterDocCode = other.getOeoriEnterDocCode();
        if (this$oeoriEnterDocCode == null ? other$oeoriEnterDocCode != null : !this$oeoriEnterDocCode.equals(other$oeoriEnterDocCode)) return false;
        final Object this$oeoriEnterDocDesc = this.getOeoriEnterDocDesc();
        final Object other$oeoriEnterDocDesc = other.getOeoriEnterDocDesc();
        if (this$oeoriEnterDocDesc == null ? other$oeoriEnterDocDesc != null : !this$oeoriEnterDocDesc.equals(other$oeoriEnterDocDesc)) return false;
        final Object this$oeoriEnterDate = this.getOeoriEnterDate();
        final Object other$oeoriEnterDate = other.getOeoriEnterDate();
        if (this$oeoriEnterDate == null ? other$oeoriEnterDate != null : !this$oeoriEnterDate.equals(other$oeoriEnterDate)) return false;
        final Object this$oeoriEnterTime = this.getOeoriEnterTime();
        final Object other$oeoriEnterTime = other.getOeoriEnterTime();
        if (this$oeoriEnterTime == null ? other$oeoriEnterTime != null : !this$oeoriEnterTime.equals(other$oeoriEnterTime)) return false;
        final Object this$oeoriEnterDeptCode = this.getOeoriEnterDeptCode();
        final Object other$oeoriEnterDeptCode = other.getOeoriEnterDeptCode();
        if (this$oeoriEnterDeptCode == null ? other$oeoriEnterDeptCode != null : !this$oeoriEnterDeptCode.equals(other$oeoriEnterDeptCode)) return false;
        final Object this$oeoriEnterDeptDesc = this.getOeoriEnterDeptDesc();
        final Object other$oeoriEnterDeptDesc = other.getOeoriEnterDeptDesc();
        if (this$oeoriEnterDeptDesc == null ? other$oeoriEnterDeptDesc != null : !this$oeoriEnterDeptDesc.equals(other$oeoriEnterDeptDesc)) return false;
        final Object this$oeoriPrice = this.getOeoriPrice();
        final Object other$oeoriPrice = other.getOeoriPrice();
        if (this$oeoriPrice == null ? other$oeoriPrice != null : !this$oeoriPrice.equals(other$oeoriPrice)) return false;
        final Object this$oeoriSpecification = this.getOeoriSpecification();
        final Object other$oeoriSpecification = other.getOeoriSpecification();
        if (this$oeoriSpecification == null ? other$oeoriSpecification != null : !this$oeoriSpecification.equals(other$oeoriSpecification)) return false;
        // Reached only after every one of the 29 field pairs matched.
        return true;
    }
    /**
     * Returns true for any instance of this type, subclasses included. A subclass that adds its
     * own fields should override both this and equals, so that mixed comparisons fail in both
     * directions.
     */
    protected boolean canEqual(final Object other) { return other instanceof AddOEORIInfo; }
    /**
     * Folds the 29 field hashes in the same order equals checks them. Equal objects therefore
     * always get equal hashes, as hash-based collections require.
     */
    public int hashCode() {
        // The running result is multiplied by 59 before each field's contribution is added.
        final int PRIME = 59;
        // Start value. With every field null the result goes 1, then 1*59+43=102, then
        // 102*59+43=6061, and so on through all 29 fields.
        int result = 1;
        final Object $oeoriOrderItemID = this.getOeoriOrderItemID();
        // A null field adds the fixed 43 instead of calling hashCode, which would throw on null.
        result = result * PRIME + ($oeoriOrderItemID == null ? 43 : $oeoriOrderItemID.hashCode());
        final Object $oeoriARCItmMastCode = this.getOeoriARCItmMastCode();
        // int arithmetic overflows and wraps silently after a few fields. The final value may be
        // negative, which hashing allows.
        result = result * PRIME + ($oeoriARCItmMastCode == null ? 43 : $oeoriARCItmMastCode.hashCode());
        final Object $oeoriARCItmMastDesc = this.getOeoriARCItmMastDesc();
        result = result * PRIME + ($oeoriARCItmMastDesc == null ? 43 : $oeoriARCItmMastDesc.hashCode());
        final Object $oeoriStatusCode = this.getOeoriStatusCode();
        result = result * PRIME + ($oeoriStatusCode == null ? 43 : $oeoriStatusCode.hashCode());
        final Object $oeoriStatusDesc = this.getOeoriStatusDesc();
        result = result * PRIME + ($oeoriStatusDesc == null ? 43 : $oeoriStatusDesc.hashCode());
        final Object $oeoriClass = this.getOeoriClass();
        result = result * PRIME + ($oeoriClass == null ? 43 : $oeoriClass.hashCode());
        final Object $oeoriClassDesc = this.getOeoriClassDesc();
        result = result * PRIME + ($oeoriClassDesc == null ? 43 : $oeoriClassDesc.hashCode());
        final Object $oeoriPrescNo = this.getOeoriPrescNo();
        result = result * PRIME + ($oeoriPrescNo == null ? 43 : $oeoriPrescNo.hashCode());
        final Object $oeoriDoseFormsCode = this.getOeoriDoseFormsCode();
        result = result * PRIME + ($oeoriDoseFormsCode == null ? 43 : $oeoriDoseFormsCode.hashCode());
        final Object $oeoriDoseFormsDesc = this.getOeoriDoseFormsDesc();
        result = result * PRIME + ($oeoriDoseFormsDesc == null ? 43 : $oeoriDoseFormsDesc.hashCode());
        final Object $oeoriDoseQty = this.getOeoriDoseQty();
        result = result * PRIME + ($oeoriDoseQty == null ? 43 : $oeoriDoseQty.hashCode());
        final Object $oeoriDoseUnitCode = this.getOeoriDoseUnitCode();
        result = result * PRIME + ($oeoriDoseUnitCode == null ? 43 : $oeoriDoseUnitCode.hashCode());
        final Object $oeoriDoseUnitDesc = this.getOeoriDoseUnitDesc();
        result = result * PRIME + ($oeoriDoseUnitDesc == null ? 43 : $oeoriDoseUnitDesc.hashCode());
        final Object $oeoriFreqCode = this.getOeoriFreqCode();
        result = result * PRIME + ($oeoriFreqCode == null ? 43 : $oeoriFreqCode.hashCode());
        final Object $oeoriFreqDesc = this.getOeoriFreqDesc();
        result = result * PRIME + ($oeoriFreqDesc == null ? 43 : $oeoriFreqDesc.hashCode());
        final Object $oeoriInstrCode = this.getOeoriInstrCode();
        result = result * PRIME + ($oeoriInstrCode == null ? 43 : $oeoriInstrCode.hashCode());
        final Object $oeoriInstrDesc = this.getOeoriInstrDesc();
        result = result * PRIME + ($oeoriInstrDesc == null ? 43 : $oeoriInstrDesc.hashCode());
        final Object $oeoriDurationCode = this.getOeoriDurationCode();
        result = result * PRIME + ($oeoriDurationCode == null ? 43 : $oeoriDurationCode.hashCode());
        final Object $oeoriDurationDesc = this.getOeoriDurationDesc();
        result = result * PRIME + ($oeoriDurationDesc == null ? 43 : $oeoriDurationDesc.hashCode());
        final Object $oeoriOrderQty = this.getOeoriOrderQty();
        result = result * PRIME + ($oeoriOrderQty == null ? 43 : $oeoriOrderQty.hashCode());
        final Object $oeoriRemarks = this.getOeoriRemarks();
        result = result * PRIME + ($oeoriRemarks == null ? 43 : $oeoriRemarks.hashCode());
        final Object $oeoriEnterDocCode = this.getOeoriEnterDocCode();
        result = result * PRIME + ($oeoriEnterDocCode == null ? 43 : $oeoriEnterDocCode.hashCode());
        final Object $oeoriEnterDocDesc = this.getOeoriEnterDocDesc();
        result = result * PRIME + ($oeoriEnterDocDesc == null ? 43 : $oeoriEnterDocDesc.hashCode());
        final Object $oeoriEnterDate = this.getOeoriEnterDate();
        result = result * PRIME + ($oeoriEnterDate == null ? 43 : $oeoriEnterDate.hashCode());
        final Object $oeoriEnterTime = this.getOeoriEnterTime();
        result = result * PRIME + ($oeoriEnterTime == null ? 43 : $oeoriEnterTime.hashCode());
        final Object $oeoriEnterDeptCode = this.getOeoriEnterDeptCode();
        result = result * PRIME + ($oeoriEnterDeptCode == null ? 43 : $oeoriEnterDeptCode.hashCode());
        final Object $oeoriEnterDeptDesc = this.getOeoriEnterDeptDesc();
        result = result * PRIME + ($oeoriEnterDeptDesc == null ? 43 : $oeoriEnterDeptDesc.hashCode());
        final Object $oeoriPrice = this.getOeoriPrice();
        result = result * PRIME + ($oeoriPrice == null ? 43 : $oeoriPrice.hashCode());
        final Object $oeoriSpecification = this.getOeoriSpecification();
        result = result * PRIME + ($oeoriSpecification == null ? 43 : $oeoriSpecification.hashCode());
        // Changing any field after the object has been put in a HashSet, or used as a HashMap key,
        // changes this value. The entry is then filed under the old hash and is not found by
        // lookups.
        return result;
    }
    /**
     * Builds one line with every field name and value in declaration order. A null field prints as
     * the word null, so unset values are visible in the text.
     */
    public String toString() {
        // Every value, including the free-text remarks, is printed in full with no truncation.
        // Logging the object therefore copies the whole record into the log.
        return "AddOEORIInfo(oeoriOrderItemID=" + this.getOeoriOrderItemID() + ", oeoriARCItmMastCode=" + this.getOeoriARCItmMastCode() + ", oeoriARCItmMastDesc=" + this.getOeoriARCItmMastDesc() + ", oeoriStatusCode=" + this.getOeoriStatusCode() + ", oeoriStatusDesc=" + this.getOeoriStatusDesc() + ", oeoriClass=" + this.getOeoriClass() + ", oeoriClassDesc=" + this.getOeoriClassDesc() + ", oeoriPrescNo=" + this.getOeoriPrescNo() + ", oeoriDoseFormsCode=" + this.getOeoriDoseFormsCode() + ", oeoriDoseFormsDesc=" + this.getOeoriDoseFormsDesc() + ", oeoriDoseQty=" + this.getOeoriDoseQty() + ", oeoriDoseUnitCode=" + this.getOeoriDoseUnitCode() + ", oeoriDoseUnitDesc=" + this.getOeoriDoseUnitDesc() + ", oeoriFreqCode=" + this.getOeoriFreqCode() + ", oeoriFreqDesc=" + this.getOeoriFreqDesc() + ", oeoriInstrCode=" + this.getOeoriInstrCode() + ", oeoriInstrDesc=" + this.getOeoriInstrDesc() + ", oeoriDurationCode=" + this.getOeoriDurationCode() + ", oeoriDurationDesc=" + this.getOeoriDurationDesc() + ", oeoriOrderQty=" + this.getOeoriOrderQty() + ", oeoriRemarks=" + this.getOeoriRemarks() + ", oeoriEnterDocCode=" + this.getOeoriEnterDocCode() + ", oeoriEnterDocDesc=" + this.getOeoriEnterDocDesc() + ", oeoriEnterDate=" + this.getOeoriEnterDate() + ", oeoriEnterTime=" + this.getOeoriEnterTime() + ", oeoriEnterDeptCode=" + this.getOeoriEnterDeptCode() + ", oeoriEnterDeptDesc=" + this.getOeoriEnterDeptDesc() + ", oeoriPrice=" + this.getOeoriPrice() + ", oeoriSpecification=" + this.getOeoriSpecification() + ")";
    }
}
