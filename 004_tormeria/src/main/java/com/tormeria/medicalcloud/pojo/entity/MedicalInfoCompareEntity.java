/*
 * Carries one product row as mutable strings: a product code, an institution code (hospCode), the
 * manufacturer, name, spec, unit, dosage form, a price and a medicalCode. Callers fill it with
 * setters and read it back with getters. The equals, hashCode and toString methods are derived
 * from all nine fields in declaration order, so two rows are equal only when every field matches.
 * Nothing from BaseEntity is compared.
 */
package com.tormeria.medicalcloud.pojo.entity;

/**
 * 医院His
 *
 */
public class MedicalInfoCompareEntity extends BaseEntity {
    /**
     * Java serialization checks this fixed version id. Changing it stops data serialized under the
     * old id from being read back.
     */
    private static final long serialVersionUID = 1L;
    //医保编码
    private String productCode;

    //生产厂家
    private String manufacturer;

    //机构id
    private String hospCode;

    //药品名称
    private String productName;

    //规格
    private String spec;

    //单位
    private String unit;

    //剂型
    private String dosageForm;

    //医院价格
    private String price;

    //标准产品库对比编码
    private String medicalCode;

    public String getProductCode() {
        return productCode;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getHospCode() {
        return hospCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getSpec() {
        return spec;
    }

    public String getUnit() {
        return unit;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    /**
     * The price is text, not a number, so it is compared and hashed as a string: 10.0 and 10.00
     * are different values here.
     */
    public String getPrice() {
        return price;
    }

    public String getMedicalCode() {
        return medicalCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setHospCode(String hospCode) {
        this.hospCode = hospCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setMedicalCode(String medicalCode) {
        this.medicalCode = medicalCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MedicalInfoCompareEntity)) return false;
        final MedicalInfoCompareEntity other = (MedicalInfoCompareEntity) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows what
        // it will match.
        if (!other.canEqual((Object) this)) return false;
        final Object this$productCode = this.getProductCode();
        final Object other$productCode = other.getProductCode();
        // A field pair matches when both values are null or when equals() holds. productCode is
        // checked first, and a mismatch in any later field also returns false straight away.
        if (this$productCode == null ? other$productCode != null : !this$productCode.equals(other$productCode))
            return false;
        final Object this$manufacturer = this.getManufacturer();
        final Object other$manufacturer = other.getManufacturer();
        if (this$manufacturer == null ? other$manufacturer != null : !this$manufacturer.equals(other$manufacturer))
            return false;
        final Object this$hospCode = this.getHospCode();
        final Object other$hospCode = other.getHospCode();
        // hospCode takes part in the comparison, so rows that are otherwise identical but come
        // from different institutions stay distinct.
        if (this$hospCode == null ? other$hospCode != null : !this$hospCode.equals(other$hospCode)) return false;
        final Object this$productName = this.getProductName();
        final Object other$productName = other.getProductName();
        if (this$productName == null ? other$productName != null : !this$productName.equals(other$productName))
            return false;
        final Object this$spec = this.getSpec();
        final Object other$spec = other.getSpec();
        if (this$spec == null ? other$spec != null : !this$spec.equals(other$spec)) return false;
        final Object this$unit = this.getUnit();
        final Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        final Object this$dosageForm = this.getDosageForm();
        final Object other$dosageForm = other.getDosageForm();
        if (this$dosageForm == null ? other$dosageForm != null : !this$dosageForm.equals(other$dosageForm))
            return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        // Because the price is compared as text, rows that differ only in how the price is
        // written, such as a trailing zero or extra whitespace, compare unequal.
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$medicalCode = this.getMedicalCode();
        final Object other$medicalCode = other.getMedicalCode();
        if (this$medicalCode == null ? other$medicalCode != null : !this$medicalCode.equals(other$medicalCode))
            return false;
        return true;
    }

    /**
     * This is a hook for subclasses that add state: returning false for a plain instance stops
     * matches across types.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MedicalInfoCompareEntity;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starting at 1, each of the nine fields updates result to result*59 plus its hash, using
        // 43 for null. Instances that are equal by the method above therefore always get the same
        // value. With productCode and manufacturer both null, the first two steps give 102 and
        // then 6061. The arithmetic wraps on overflow.
        int result = 1;
        final Object $productCode = this.getProductCode();
        result = result * PRIME + ($productCode == null ? 43 : $productCode.hashCode());
        final Object $manufacturer = this.getManufacturer();
        result = result * PRIME + ($manufacturer == null ? 43 : $manufacturer.hashCode());
        final Object $hospCode = this.getHospCode();
        result = result * PRIME + ($hospCode == null ? 43 : $hospCode.hashCode());
        final Object $productName = this.getProductName();
        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());
        final Object $spec = this.getSpec();
        result = result * PRIME + ($spec == null ? 43 : $spec.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        final Object $dosageForm = this.getDosageForm();
        result = result * PRIME + ($dosageForm == null ? 43 : $dosageForm.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $medicalCode = this.getMedicalCode();
        result = result * PRIME + ($medicalCode == null ? 43 : $medicalCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all nine fields in declaration order, showing null fields as null. Inherited
        // fields are left out.
        return "MedicalInfoCompareEntity(productCode=" + this.getProductCode() + ", manufacturer=" + this.getManufacturer() + ", hospCode=" + this.getHospCode() + ", productName=" + this.getProductName() + ", spec=" + this.getSpec() + ", unit=" + this.getUnit() + ", dosageForm=" + this.getDosageForm() + ", price=" + this.getPrice() + ", medicalCode=" + this.getMedicalCode() + ")";
    }
}
