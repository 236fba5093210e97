/*
 * Holds one row of a drug import spreadsheet as a mutable bean that the EasyPOI library fills from
 * its @Excel field annotations; each annotation names a header cell, a column position through
 * orderNum and a header group through groupName. Twenty-four fields carry annotations and receive
 * the cell text or the parsed retail price. Ten more fields (usageId, the channel, remark, type,
 * insurance and special-type Integers, the three unit ids and xId) have no annotation, so they are
 * filled only by calling their setters. equals, hashCode and toString read all thirty-four fields
 * through their getters, so a row's identity covers both the sheet values and the ids set by
 * setter.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Columns 0 to 11 form the basic-information header group, 12 to 17 the classification group and
 * 18 to 23 the specification group. Headers marked 必填 (required) are only labelled that way:
 * nothing in this class checks that a value is present. The class implements Serializable, and
 * every field type used here (String, Integer, BigDecimal) is itself serializable, so no field
 * needs to be transient.
 */
public class ImportDrugItemExcel implements Serializable {
    /**
     * Kept fixed so that rows serialized earlier can still be read after compatible field changes.
     * Changing this value makes Java serialization reject those earlier rows with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /** 通用名称 */
    @Excel(name = "通用名称(必填)", orderNum = "0",groupName = "药品基本信息")
    private String commonName;

    /** 通用名编码 */
    @Excel(name = "药品自编码(必填)", orderNum = "1",groupName = "药品基本信息")
    private String commonCode;

    /** 商品名称 */
    @Excel(name = "商品名称", orderNum = "2",groupName = "药品基本信息")
    private String productName;

    /** 药品别名 (多别名用英文','隔开) */
    @Excel(name = "药品别名(多个别名用英文','隔开)", orderNum = "3",groupName = "药品基本信息")
    private String drugAlias;

    /** 生产企业 */
    @Excel(name = "生产企业(必填)", orderNum = "4",groupName = "药品基本信息")
    private String manufacturer;

    /** 批准文号 (必填)*/
    @Excel(name = "批准文号(必填)", orderNum = "5",groupName = "药品基本信息")
    private String drugApprovalNumber;

    /** 医保编码 */
    @Excel(name = "医保编码", orderNum = "6",groupName = "药品基本信息")
    private String productCode;

    /** 条形码  (多个条码用英文','隔开)*/
    @Excel(name = "条形码(多个条码用英文','隔开)", orderNum = "7",groupName = "药品基本信息")
    private String drugBarCode;

    /** 药品剂型  */
    @Excel(name = "药品剂型", orderNum = "8",groupName = "药品基本信息")
    private String dosageForm;

    /** 服用方式  */
    @Excel(name = "服用方式", orderNum = "9",groupName = "药品基本信息")
    private String usage;

    /** 服用方式  */
    private String usageId;
    public void setUsageId(String usageId){
        this.usageId=usageId;
    }

    /** 贮存条件  */
    @Excel(name = "贮存条件", orderNum = "10",groupName = "药品基本信息")
    private String storageConditions;

    /**  零售金额 */
    @Excel(name = "零售价(必填)", orderNum = "11",groupName = "药品基本信息")
    private BigDecimal price;

    /**  销售渠道 */
    @Excel(name = "销售渠道(必填)", orderNum = "12",groupName = "药品分类信息")
    private String drugSaleChannelName;

    /**  销售渠道 */
    private Integer drugSaleChannel;
    /**
     * Sets the numeric sales-channel value kept beside drugSaleChannelName (column 12). Only the
     * name is an annotated column, so this Integer stays null until the setter is called. Two rows
     * with the same channel name but different values here are not equal.
     */
    public void setDrugSaleChannel(Integer drugSaleChannel){
        this.drugSaleChannel=drugSaleChannel;
    }



    /** 药品标识 */
    @Excel(name = "药品标识(必填)", orderNum = "13",groupName = "药品分类信息")
    private String drugRemarkName;
    /**
     * Numeric counterpart of drugRemarkName (column 13). It has no annotation, so it stays null
     * until the setter below stores a value.
     */
    private Integer drugRemark;
    /**
     * Stores the value as given, with no check that it agrees with drugRemarkName. Both fields
     * enter equals and hashCode separately.
     */
    public void setDrugRemark(Integer drugRemark){
        this.drugRemark=drugRemark;
    }



    /** 药品类别 */
    @Excel(name = "药品类别(必填)", orderNum = "14",groupName = "药品分类信息")
    private String typeName;

    /**
     * Numeric counterpart of typeName (column 14). It is a boxed Integer, so null stands for a
     * value that was never set, distinct from zero.
     */
    private Integer type;
    public void setType(Integer type){
        this.type=type;
    }

    /** 药品属性 */
    @Excel(name = "药品属性(必填)", orderNum = "15",groupName = "药品分类信息")
    private String drugProperty;

    /** 医保类型 */
    @Excel(name = "医保类型", orderNum = "16",groupName = "药品分类信息")
    private String insuranceTypeName;

    /**
     * The insurance-type column (16) has no required marker in its header, unlike the category
     * columns. This unannotated Integer stays null until its setter runs.
     */
    private Integer insuranceType;
    public void setInsuranceType(Integer insuranceType){
        this.insuranceType=insuranceType;
    }



    /** 新特药分类 */
    @Excel(name = "新特药分类", orderNum = "17",groupName = "药品分类信息")
    private String specialNewTypeName;
    /**
     * Numeric counterpart of specialNewTypeName (column 17, no required marker in its header). It
     * is unannotated and null until set.
     */
    private Integer specialNewType ;
    public void setSpecialNewType(Integer specialNewType){
        this.specialNewType=specialNewType;
    }



    /** 规格信息 */
    @Excel(name = "规格信息(必填)", orderNum = "18",groupName = "药品规格信息")
    private String drugSpec;

    /** 整包装单位(必填) */
    @Excel(name = "整包装单位(必填)", orderNum = "19",groupName = "药品规格信息")
    private String wholePackingUnit;

    /** 整包装单位(必填) */
    private String wholePackingUnitId;

    /** 整包装单位(最小包装数量) */
    @Excel(name = "整包装数量(必填)", orderNum = "20",groupName = "药品规格信息")
    private String minBillPackingNum;

    /** 最小包装单位(必填) */
    @Excel(name = "最小计费单位(必填)", orderNum = "21",groupName = "药品规格信息")
    private String minBillPackingUnit;

    /** 最小包装单位(必填) */
    private String minBillPackingUnitId;

    /** 最小单位数量(必填) */
    @Excel(name = "最小单位数量(必填)", orderNum = "22",groupName = "药品规格信息")
    private String measureNum;

    /** 最小单位(必填) */
    @Excel(name = "最小单位(必填)", orderNum = "23",groupName = "药品规格信息")
    private String measureUnit;

    /** 最小单位(必填) */
    private String measureUnitId;
    /**
     * Sets the id for the unit named in measureUnit (column 23). The three unit-id fields
     * (wholePackingUnitId, minBillPackingUnitId and this one) are all unannotated and each has its
     * own setter, so code that fills one must fill the others separately.
     */
    public void setMeasureUnitId(String measureUnitId){
        this.measureUnitId=measureUnitId;
    }

    /** 关联id */
    private String xId;

    /**
     * Getters return the stored reference unchanged. equals, hashCode and toString call these
     * getters rather than reading the fields, so a subclass that overrides a getter changes all
     * three methods.
     */
    public String getCommonName() {
        return commonName;
    }

    public String getCommonCode() {
        return commonCode;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * The alias list stays one comma-separated string. Splitting on ',' is left to readers, so
     * "A,B" and "B,A" count as different values in equals.
     */
    public String getDrugAlias() {
        return drugAlias;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getDrugApprovalNumber() {
        return drugApprovalNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    /**
     * The bar codes are also kept as one comma-separated string, compared as a whole. A stray
     * space, as in "A, B" against "A,B", makes two rows unequal.
     */
    public String getDrugBarCode() {
        return drugBarCode;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public String getUsage() {
        return usage;
    }

    /**
     * Returns null until setUsageId has been called, since no column maps to this field.
     */
    public String getUsageId() {
        return usageId;
    }

    public String getStorageConditions() {
        return storageConditions;
    }

    /**
     * Returns the retail price EasyPOI built from column 11. BigDecimal keeps its scale, which
     * matters in equals and hashCode below.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public String getDrugSaleChannelName() {
        return drugSaleChannelName;
    }

    /**
     * Like the other unannotated Integer getters, this returns null, not zero, when nothing was
     * set. Unboxing the result to int in that case throws NullPointerException.
     */
    public Integer getDrugSaleChannel() {
        return drugSaleChannel;
    }

    public String getDrugRemarkName() {
        return drugRemarkName;
    }

    public Integer getDrugRemark() {
        return drugRemark;
    }

    public String getTypeName() {
        return typeName;
    }

    public Integer getType() {
        return type;
    }

    public String getDrugProperty() {
        return drugProperty;
    }


    public String getInsuranceTypeName() {
        return insuranceTypeName;
    }

    public Integer getInsuranceType() {
        return insuranceType;
    }


    public String getSpecialNewTypeName() {
        return specialNewTypeName;
    }

    public Integer getSpecialNewType() {
        return specialNewType;
    }

    /**
     * The specification is free text, stored and compared exactly as read, so case and spacing
     * differences make rows unequal.
     */
    public String getDrugSpec() {
        return drugSpec;
    }

    public String getWholePackingUnit() {
        return wholePackingUnit;
    }

    public String getWholePackingUnitId() {
        return wholePackingUnitId;
    }

    /**
     * The packing count is a String, not a number, so any cell text passes through unchanged and
     * numeric parsing is left to whoever reads it. For example, "10" and "10.0" are different
     * values here and make two rows unequal.
     */
    public String getMinBillPackingNum() {
        return minBillPackingNum;
    }

    public String getMinBillPackingUnit() {
        return minBillPackingUnit;
    }

    public String getMinBillPackingUnitId() {
        return minBillPackingUnitId;
    }

    /**
     * Handled the same way as minBillPackingNum: "5" and "05" compare as different strings.
     */
    public String getMeasureNum() {
        return measureNum;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public String getMeasureUnitId() {
        return measureUnitId;
    }

    /**
     * Returns whatever setXId stored. No column maps to this field, so it stays null until the
     * setter runs.
     */
    public String getXId() {
        return xId;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public void setCommonCode(String commonCode) {
        this.commonCode = commonCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setDrugAlias(String drugAlias) {
        this.drugAlias = drugAlias;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setDrugApprovalNumber(String drugApprovalNumber) {
        this.drugApprovalNumber = drugApprovalNumber;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setDrugBarCode(String drugBarCode) {
        this.drugBarCode = drugBarCode;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setStorageConditions(String storageConditions) {
        this.storageConditions = storageConditions;
    }

    /**
     * Keeps the reference it is given. BigDecimal is immutable, so sharing the instance cannot
     * change this row later.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setDrugSaleChannelName(String drugSaleChannelName) {
        this.drugSaleChannelName = drugSaleChannelName;
    }

    public void setDrugRemarkName(String drugRemarkName) {
        this.drugRemarkName = drugRemarkName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setDrugProperty(String drugProperty) {
        this.drugProperty = drugProperty;
    }

    public void setInsuranceTypeName(String insuranceTypeName) {
        this.insuranceTypeName = insuranceTypeName;
    }

    public void setSpecialNewTypeName(String specialNewTypeName) {
        this.specialNewTypeName = specialNewTypeName;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setWholePackingUnit(String wholePackingUnit) {
        this.wholePackingUnit = wholePackingUnit;
    }

    public void setWholePackingUnitId(String wholePackingUnitId) {
        this.wholePackingUnitId = wholePackingUnitId;
    }

    public void setMinBillPackingNum(String minBillPackingNum) {
        this.minBillPackingNum = minBillPackingNum;
    }

    public void setMinBillPackingUnit(String minBillPackingUnit) {
        this.minBillPackingUnit = minBillPackingUnit;
    }

    public void setMinBillPackingUnitId(String minBillPackingUnitId) {
        this.minBillPackingUnitId = minBillPackingUnitId;
    }

    public void setMeasureNum(String measureNum) {
        this.measureNum = measureNum;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    /**
     * Sets xId, the last field that equals, hashCode and toString read.
     */
    public void setXId(String xId) {
        this.xId = xId;
    }

    /**
     * Two rows are equal only when each passes the other's canEqual and all thirty-four fields
     * match. Each pair is compared null-safely: two nulls match, a null and a non-null do not, and
     * otherwise the left value's equals decides. Fields are checked in declaration order, and the
     * first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any getter is called.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException. Objects of any other type are rejected in the same way.
        if (!(o instanceof ImportDrugItemExcel)) return false;
        final ImportDrugItemExcel other = (ImportDrugItemExcel) o;
        // canEqual is called on the other object, not on this one. A subclass that narrows
        // canEqual to its own type therefore refuses equality with a plain row from either side,
        // which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$commonName = this.getCommonName();
        final Object other$commonName = other.getCommonName();
        // Worked case of the null-safe test: if this name is "A" and the other is null,
        // !"A".equals(null) is true, so false is returned. If both are null the test is false and
        // checking moves on to commonCode.
        if (this$commonName == null ? other$commonName != null : !this$commonName.equals(other$commonName))
            return false;
        final Object this$commonCode = this.getCommonCode();
        final Object other$commonCode = other.getCommonCode();
        if (this$commonCode == null ? other$commonCode != null : !this$commonCode.equals(other$commonCode))
            return false;
        final Object this$productName = this.getProductName();
        final Object other$productName = other.getProductName();
        if (this$productName == null ? other$productName != null : !this$productName.equals(other$productName))
            return false;
        final Object this$drugAlias = this.getDrugAlias();
        final Object other$drugAlias = other.getDrugAlias();
        if (this$drugAlias == null ? other$drugAlias != null : !this$drugAlias.equals(other$drugAlias)) return false;
        final Object this$manufacturer = this.getManufacturer();
        final Object other$manufacturer = other.getManufacturer();
        if (this$manufacturer == null ? other$manufacturer != null : !this$manufacturer.equals(other$manufacturer))
            return false;
        final Object this$drugApprovalNumber = this.getDrugApprovalNumber();
        final Object other$drugApprovalNumber = other.getDrugApprovalNumber();
        if (this$drugApprovalNumber == null ? other$drugApprovalNumber != null : !this$drugApprovalNumber.equals(other$drugApprovalNumber))
            return false;
        final Object this$productCode = this.getProductCode();
        final Object other$productCode = other.getProductCode();
        if (this$productCode == null ? other$productCode != null : !this$productCode.equals(other$productCode))
            return false;
        final Object this$drugBarCode = this.getDrugBarCode();
        final Object other$drugBarCode = other.getDrugBarCode();
        if (this$drugBarCode == null ? other$drugBarCode != null : !this$drugBarCode.equals(other$drugBarCode))
            return false;
        final Object this$dosageForm = this.getDosageForm();
        final Object other$dosageForm = other.getDosageForm();
        if (this$dosageForm == null ? other$dosageForm != null : !this$dosageForm.equals(other$dosageForm))
            return false;
        final Object this$usage = this.getUsage();
        final Object other$usage = other.getUsage();
        if (this$usage == null ? other$usage != null : !this$usage.equals(other$usage)) return false;
        // usageId comes from a setter, not from the sheet. Two rows read from identical cells
        // still differ here if only one had its id set.
        final Object this$usageId = this.getUsageId();
        final Object other$usageId = other.getUsageId();
        if (this$usageId == null ? other$usageId != null : !this$usageId.equals(other$usageId)) return false;
        final Object this$storageConditions = this.getStorageConditions();
        final Object other$storageConditions = other.getStorageConditions();
        if (this$storageConditions == null ? other$storageConditions != null : !this$storageConditions.equals(other$storageConditions))
            return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        // BigDecimal.equals also compares scale. A price of 12.5 against 12.50 ends the comparison
        // with false here, even though compareTo would report them equal.
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$drugSaleChannelName = this.getDrugSaleChannelName();
        final Object other$drugSaleChannelName = other.getDrugSaleChannelName();
        if (this$drugSaleChannelName == null ? other$drugSaleChannelName != null : !this$drugSaleChannelName.equals(other$drugSaleChannelName))
            return false;
        // Integer.equals compares values, not references, so 1000 matches 1000 here even where ==
        // on the boxed objects would not.
        final Object this$drugSaleChannel = this.getDrugSaleChannel();
        final Object other$drugSaleChannel = other.getDrugSaleChannel();
        if (this$drugSaleChannel == null ? other$drugSaleChannel != null : !this$drugSaleChannel.equals(other$drugSaleChannel))
            return false;
        final Object this$drugRemarkName = this.getDrugRemarkName();
        final Object other$drugRemarkName = other.getDrugRemarkName();
        if (this$drugRemarkName == null ? other$drugRemarkName != null : !this$drugRemarkName.equals(other$drugRemarkName))
            return false;
        final Object this$drugRemark = this.getDrugRemark();
        final Object other$drugRemark = other.getDrugRemark();
        if (this$drugRemark == null ? other$drugRemark != null : !this$drugRemark.equals(other$drugRemark))
            return false;
        final Object this$typeName = this.getTypeName();
        final Object other$typeName = other.getTypeName();
        if (this$typeName == null ? other$typeName != null : !this$typeName.equals(other$typeName)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$drugProperty = this.getDrugProperty();
        final Object other$drugProperty = other.getDrugProperty();
        if (this$drugProperty == null ? other$drugProperty != null : !this$drugProperty.equals(other$drugProperty))
            return false;
        final Object this$insuranceTypeName = this.getInsuranceTypeName();
        final Object other$insuranceTypeName = other.getInsuranceTypeName();
        if (this$insuranceTypeName == null ? other$insuranceTypeName != null : !this$insuranceTypeName.equals(other$insuranceTypeName))
            return false;
        final Object this$insuranceType = this.getInsuranceType();
        final Object other$insuranceType = other.getInsuranceType();
        if (this$insuranceType == null ? other$insuranceType != null : !this$insuranceType.equals(other$insuranceType))
            return false;
        final Object this$specialNewTypeName = this.getSpecialNewTypeName();
        final Object other$specialNewTypeName = other.getSpecialNewTypeName();
        if (this$specialNewTypeName == null ? other$specialNewTypeName != null : !this$specialNewTypeName.equals(other$specialNewTypeName))
            return false;
        final Object this$specialNewType = this.getSpecialNewType();
        final Object other$specialNewType = other.getSpecialNewType();
        if (this$specialNewType == null ? other$specialNewType != null : !this$specialNewType.equals(other$specialNewType))
            return false;
        final Object this$drugSpec = this.getDrugSpec();
        final Object other$drugSpec = other.getDrugSpec();
        if (this$drugSpec == null ? other$drugSpec != null : !this$drugSpec.equals(other$drugSpec)) return false;
        final Object this$wholePackingUnit = this.getWholePackingUnit();
        final Object other$wholePackingUnit = other.getWholePackingUnit();
        if (this$wholePackingUnit == null ? other$wholePackingUnit != null : !this$wholePackingUnit.equals(other$wholePackingUnit))
            return false;
        final Object this$wholePackingUnitId = this.getWholePackingUnitId();
        final Object other$wholePackingUnitId = other.getWholePackingUnitId();
        if (this$wholePackingUnitId == null ? other$wholePackingUnitId != null : !this$wholePackingUnitId.equals(other$wholePackingUnitId))
            return false;
        final Object this$minBillPackingNum = this.getMinBillPackingNum();
        final Object other$minBillPackingNum = other.getMinBillPackingNum();
        // Plain string comparison: a count of "10" against "10.0" returns false.
        if (this$minBillPackingNum == null ? other$minBillPackingNum != null : !this$minBillPackingNum.equals(other$minBillPackingNum))
            return false;
        final Object this$minBillPackingUnit = this.getMinBillPackingUnit();
        final Object other$minBillPackingUnit = other.getMinBillPackingUnit();
        if (this$minBillPackingUnit == null ? other$minBillPackingUnit != null : !this$minBillPackingUnit.equals(other$minBillPackingUnit))
            return false;
        final Object this$minBillPackingUnitId = this.getMinBillPackingUnitId();
        final Object other$minBillPackingUnitId = other.getMinBillPackingUnitId();
        if (this$minBillPackingUnitId == null ? other$minBillPackingUnitId != null : !this$minBillPackingUnitId.equals(other$minBillPackingUnitId))
            return false;
        final Object this$measureNum = this.getMeasureNum();
        final Object other$measureNum = other.getMeasureNum();
        if (this$measureNum == null ? other$measureNum != null : !this$measureNum.equals(other$measureNum))
            return false;
        final Object this$measureUnit = this.getMeasureUnit();
        final Object other$measureUnit = other.getMeasureUnit();
        if (this$measureUnit == null ? other$measureUnit != null : !this$measureUnit.equals(other$measureUnit))
            return false;
        final Object this$measureUnitId = this.getMeasureUnitId();
        final Object other$measureUnitId = other.getMeasureUnitId();
        if (this$measureUnitId == null ? other$measureUnitId != null : !this$measureUnitId.equals(other$measureUnitId))
            return false;
        // xId is the last field checked, so reaching the final return means all thirty-four pairs
        // matched.
        final Object this$xId = this.getXId();
        final Object other$xId = other.getXId();
        if (this$xId == null ? other$xId != null : !this$xId.equals(other$xId)) return false;
        return true;
    }

    /**
     * Returns true for this class and every subclass. A subclass that overrides it to test its own
     * type is then kept from being equal to base rows, through the check inside equals.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ImportDrugItemExcel;
    }

    /**
     * Combines the same thirty-four fields in the same order as equals, so equal rows always
     * produce the same hash. A field added to one of the two methods must also be added to the
     * other to keep that rule.
     */
    @Override
    public int hashCode() {
        // 59 multiplies the running result before each field's hash is added, so the order of
        // fields affects the outcome.
        final int PRIME = 59;
        // Worked case for a row whose fields are all null: each step adds 43, giving 1*59+43 =
        // 102, then 102*59+43 = 6061, and so on for thirty-four steps. int overflow wraps silently
        // along the way.
        int result = 1;
        final Object $commonName = this.getCommonName();
        // A null field adds the fixed 43 instead of calling hashCode, which keeps this step free
        // of NullPointerException.
        result = result * PRIME + ($commonName == null ? 43 : $commonName.hashCode());
        final Object $commonCode = this.getCommonCode();
        result = result * PRIME + ($commonCode == null ? 43 : $commonCode.hashCode());
        final Object $productName = this.getProductName();
        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());
        final Object $drugAlias = this.getDrugAlias();
        result = result * PRIME + ($drugAlias == null ? 43 : $drugAlias.hashCode());
        final Object $manufacturer = this.getManufacturer();
        result = result * PRIME + ($manufacturer == null ? 43 : $manufacturer.hashCode());
        final Object $drugApprovalNumber = this.getDrugApprovalNumber();
        result = result * PRIME + ($drugApprovalNumber == null ? 43 : $drugApprovalNumber.hashCode());
        final Object $productCode = this.getProductCode();
        result = result * PRIME + ($productCode == null ? 43 : $productCode.hashCode());
        final Object $drugBarCode = this.getDrugBarCode();
        result = result * PRIME + ($drugBarCode == null ? 43 : $drugBarCode.hashCode());
        final Object $dosageForm = this.getDosageForm();
        result = result * PRIME + ($dosageForm == null ? 43 : $dosageForm.hashCode());
        final Object $usage = this.getUsage();
        result = result * PRIME + ($usage == null ? 43 : $usage.hashCode());
        final Object $usageId = this.getUsageId();
        result = result * PRIME + ($usageId == null ? 43 : $usageId.hashCode());
        final Object $storageConditions = this.getStorageConditions();
        result = result * PRIME + ($storageConditions == null ? 43 : $storageConditions.hashCode());
        final Object $price = this.getPrice();
        // BigDecimal.hashCode depends on scale as well, so 12.5 and 12.50 may hash differently.
        // That is consistent, since equals already treats them as unequal.
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $drugSaleChannelName = this.getDrugSaleChannelName();
        result = result * PRIME + ($drugSaleChannelName == null ? 43 : $drugSaleChannelName.hashCode());
        final Object $drugSaleChannel = this.getDrugSaleChannel();
        result = result * PRIME + ($drugSaleChannel == null ? 43 : $drugSaleChannel.hashCode());
        final Object $drugRemarkName = this.getDrugRemarkName();
        result = result * PRIME + ($drugRemarkName == null ? 43 : $drugRemarkName.hashCode());
        final Object $drugRemark = this.getDrugRemark();
        result = result * PRIME + ($drugRemark == null ? 43 : $drugRemark.hashCode());
        final Object $typeName = this.getTypeName();
        result = result * PRIME + ($typeName == null ? 43 : $typeName.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $drugProperty = this.getDrugProperty();
        result = result * PRIME + ($drugProperty == null ? 43 : $drugProperty.hashCode());
        final Object $insuranceTypeName = this.getInsuranceTypeName();
        result = result * PRIME + ($insuranceTypeName == null ? 43 : $insuranceTypeName.hashCode());
        final Object $insuranceType = this.getInsuranceType();
        result = result * PRIME + ($insuranceType == null ? 43 : $insuranceType.hashCode());
        final Object $specialNewTypeName = this.getSpecialNewTypeName();
        result = result * PRIME + ($specialNewTypeName == null ? 43 : $specialNewTypeName.hashCode());
        final Object $specialNewType = this.getSpecialNewType();
        result = result * PRIME + ($specialNewType == null ? 43 : $specialNewType.hashCode());
        final Object $drugSpec = this.getDrugSpec();
        result = result * PRIME + ($drugSpec == null ? 43 : $drugSpec.hashCode());
        final Object $wholePackingUnit = this.getWholePackingUnit();
        result = result * PRIME + ($wholePackingUnit == null ? 43 : $wholePackingUnit.hashCode());
        final Object $wholePackingUnitId = this.getWholePackingUnitId();
        result = result * PRIME + ($wholePackingUnitId == null ? 43 : $wholePackingUnitId.hashCode());
        final Object $minBillPackingNum = this.getMinBillPackingNum();
        result = result * PRIME + ($minBillPackingNum == null ? 43 : $minBillPackingNum.hashCode());
        final Object $minBillPackingUnit = this.getMinBillPackingUnit();
        result = result * PRIME + ($minBillPackingUnit == null ? 43 : $minBillPackingUnit.hashCode());
        final Object $minBillPackingUnitId = this.getMinBillPackingUnitId();
        result = result * PRIME + ($minBillPackingUnitId == null ? 43 : $minBillPackingUnitId.hashCode());
        final Object $measureNum = this.getMeasureNum();
        result = result * PRIME + ($measureNum == null ? 43 : $measureNum.hashCode());
        final Object $measureUnit = this.getMeasureUnit();
        result = result * PRIME + ($measureUnit == null ? 43 : $measureUnit.hashCode());
        final Object $measureUnitId = this.getMeasureUnitId();
        result = result * PRIME + ($measureUnitId == null ? 43 : $measureUnitId.hashCode());
        final Object $xId = this.getXId();
        result = result * PRIME + ($xId == null ? 43 : $xId.hashCode());
        // Because of overflow the result can be any int, including negative values, so callers
        // should not assume it is non-negative.
        return result;
    }

    @Override
    public String toString() {
        // Builds the text from the getters in declaration order. Null fields print as "null"
        // through string concatenation. The price prints through BigDecimal.toString, which uses
        // exponent form such as 1E+3 for negative scales.
        return "ImportDrugItemExcel(commonName=" + this.getCommonName() + ", commonCode=" + this.getCommonCode() + ", productName=" + this.getProductName() + ", drugAlias=" + this.getDrugAlias() + ", manufacturer=" + this.getManufacturer() + ", drugApprovalNumber=" + this.getDrugApprovalNumber() + ", productCode=" + this.getProductCode() + ", drugBarCode=" + this.getDrugBarCode() + ", dosageForm=" + this.getDosageForm() + ", usage=" + this.getUsage() + ", usageId=" + this.getUsageId() + ", storageConditions=" + this.getStorageConditions() + ", price=" + this.getPrice() + ", drugSaleChannelName=" + this.getDrugSaleChannelName() + ", drugSaleChannel=" + this.getDrugSaleChannel() + ", drugRemarkName=" + this.getDrugRemarkName() + ", drugRemark=" + this.getDrugRemark() + ", typeName=" + this.getTypeName() + ", type=" + this.getType() + ", drugProperty=" + this.getDrugProperty() + ", insuranceTypeName=" + this.getInsuranceTypeName() + ", insuranceType=" + this.getInsuranceType() + ", specialNewTypeName=" + this.getSpecialNewTypeName() + ", specialNewType=" + this.getSpecialNewType() + ", drugSpec=" + this.getDrugSpec() + ", wholePackingUnit=" + this.getWholePackingUnit() + ", wholePackingUnitId=" + this.getWholePackingUnitId() + ", minBillPackingNum=" + this.getMinBillPackingNum() + ", minBillPackingUnit=" + this.getMinBillPackingUnit() + ", minBillPackingUnitId=" + this.getMinBillPackingUnitId() + ", measureNum=" + this.getMeasureNum() + ", measureUnit=" + this.getMeasureUnit() + ", measureUnitId=" + this.getMeasureUnitId() + ", xId=" + this.getXId() + ")";
    }
}
