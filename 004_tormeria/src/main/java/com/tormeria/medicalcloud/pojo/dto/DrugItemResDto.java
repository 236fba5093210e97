/*
 * Carries one drug's catalogue record back to callers: its ids, names and codes, a set of packing
 * units each paired with a count, the measure unit and amount, maker, dosage form, storage,
 * supplier and pricing, plus usage, status and a count. Every field is private and reached only
 * through its plain getter and setter pair, which store and return values unchanged with no
 * checks. Nothing here ties the unit ids to their counts or keeps them consistent, so whoever
 * fills the object is responsible for that. All fields are reference or boxed types, so any field
 * never set reads back as null.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * @description: 药品基本可信返回结果
 */
public class DrugItemResDto {
    /**
     * 药品基本信息id
     */
    private String drugItemId;
    /**
     * 药品名称
     */
    private String productName;
    /**
     * 药品代码（编号）
     */
    private String productCode;
    /**
     * 通用名称
     */
    private String commonName;
    /**
     * 通用名代码
     */
    private String commonCode;
    /**
     * 库存包装单位
     */
    private String stockPackingUnitId;
    /**
     * 整包装单位id
     */
    private String wholePackingUnitId;
    /**
     * 包装数量（整包装）
     */
    private Integer wholePackingNum;
    /**
     * 规格单位id
     */
    private String specPackingUnitId;
    /**
     * 规格数量
     */
    private Integer specPackingNum;
    /**
     * 最小收费单位id
     */
    private String minBillPackingUnitId;
    /**
     * 最小收费单位包装数量
     */
    private BigDecimal minBillPackingNum;
    /**
     * 计量单位id
     */
    private String measureUnitId;
    /**
     * 计量数量
     */
    private BigDecimal measureNum;
    /**
     * 生产商家
     */
    private String manufacturer;
    /**
     * 剂型ID
     */
    private String dosageForm;
    /**
     * 社保对照类别
     */
    private String socialSecurityClass;
    /**
     * 贮藏条件
     */
    private String storageConditions;
    /**
     * 供应商基本信息id 标识
     */
    private String storeId;

    /**
     * 药品对应类目院内自定义code
     */
    private String organCode;
    /**
     * 药品简称
     */
    private List<String> drugAlias;

    /**
     * Price is a BigDecimal with no fixed scale here; callers that compare prices should use
     * compareTo, since equals also compares scale (2.0 vs 2.00 are not equal).
     */
    private BigDecimal price;
    /**
     * 用法id
     */
    private String usageId;

    /**
     * A boxed Integer with no codes defined in this class, so null is possible and must be handled
     * before unboxing.
     */
    private Integer status;

    /**
     * Also a boxed Integer; unboxing it into an int while it is unset throws a
     * NullPointerException.
     */
    private Integer count;

    /**
     * The Swagger annotation supplies this field's description in the generated API documentation
     * instead of a Javadoc comment.
     */
    @ApiModelProperty(value = "药商名称")
    private String pharmaceuticalCompanyName;
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getCommonCode() {
        return commonCode;
    }

    public void setCommonCode(String commonCode) {
        this.commonCode = commonCode;
    }

    public String getStockPackingUnitId() {
        return stockPackingUnitId;
    }

    public void setStockPackingUnitId(String stockPackingUnitId) {
        this.stockPackingUnitId = stockPackingUnitId;
    }

    public String getWholePackingUnitId() {
        return wholePackingUnitId;
    }

    public void setWholePackingUnitId(String wholePackingUnitId) {
        this.wholePackingUnitId = wholePackingUnitId;
    }

    /**
     * Whole packing and spec counts are Integer, so they hold whole numbers only, while the
     * min-bill and measure counts further down are BigDecimal and can hold fractions such as 0.5.
     */
    public Integer getWholePackingNum() {
        return wholePackingNum;
    }

    public void setWholePackingNum(Integer wholePackingNum) {
        this.wholePackingNum = wholePackingNum;
    }

    public String getSpecPackingUnitId() {
        return specPackingUnitId;
    }

    public void setSpecPackingUnitId(String specPackingUnitId) {
        this.specPackingUnitId = specPackingUnitId;
    }

    public Integer getSpecPackingNum() {
        return specPackingNum;
    }

    public void setSpecPackingNum(Integer specPackingNum) {
        this.specPackingNum = specPackingNum;
    }

    public String getMinBillPackingUnitId() {
        return minBillPackingUnitId;
    }

    public void setMinBillPackingUnitId(String minBillPackingUnitId) {
        this.minBillPackingUnitId = minBillPackingUnitId;
    }

    /**
     * Returned as BigDecimal so a fractional packing count survives; arithmetic on it should use
     * BigDecimal methods rather than conversion to double.
     */
    public BigDecimal getMinBillPackingNum() {
        return minBillPackingNum;
    }

    public void setMinBillPackingNum(BigDecimal minBillPackingNum) {
        this.minBillPackingNum = minBillPackingNum;
    }

    public String getMeasureUnitId() {
        return measureUnitId;
    }

    public void setMeasureUnitId(String measureUnitId) {
        this.measureUnitId = measureUnitId;
    }

    public BigDecimal getMeasureNum() {
        return measureNum;
    }

    public void setMeasureNum(BigDecimal measureNum) {
        this.measureNum = measureNum;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getSocialSecurityClass() {
        return socialSecurityClass;
    }

    public void setSocialSecurityClass(String socialSecurityClass) {
        this.socialSecurityClass = socialSecurityClass;
    }

    public String getStorageConditions() {
        return storageConditions;
    }

    public void setStorageConditions(String storageConditions) {
        this.storageConditions = storageConditions;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes aliases changes
     * this object's list.
     */
    public List<String> getDrugAlias() {
        return drugAlias;
    }

    /**
     * Keeps the caller's list as given without copying, so later changes the caller makes to that
     * list show up here.
     */
    public void setDrugAlias(List<String> drugAlias) {
        this.drugAlias = drugAlias;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getUsageId() {
        return usageId;
    }

    public void setUsageId(String usageId) {
        this.usageId = usageId;
    }

    /**
     * Accessors for drugItemId sit after the others although the field is declared first; ordering
     * has no effect on behaviour.
     */
    public String getDrugItemId() {
        return drugItemId;
    }

    public void setDrugItemId(String drugItemId) {
        this.drugItemId = drugItemId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getPharmaceuticalCompanyName() {
        return pharmaceuticalCompanyName;
    }

    public void setPharmaceuticalCompanyName(String pharmaceuticalCompanyName) {
        this.pharmaceuticalCompanyName = pharmaceuticalCompanyName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers and the alias list are printed
        // bare, so a null string shows as 'null' in quotes and a null number as plain null.
        return "DrugItemResDto{" +
                "drugItemId='" + drugItemId + '\'' +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", commonName='" + commonName + '\'' +
                ", commonCode='" + commonCode + '\'' +
                ", stockPackingUnitId='" + stockPackingUnitId + '\'' +
                ", wholePackingUnitId='" + wholePackingUnitId + '\'' +
                ", wholePackingNum=" + wholePackingNum +
                ", specPackingUnitId='" + specPackingUnitId + '\'' +
                ", specPackingNum=" + specPackingNum +
                ", minBillPackingUnitId='" + minBillPackingUnitId + '\'' +
                ", minBillPackingNum=" + minBillPackingNum +
                ", measureUnitId='" + measureUnitId + '\'' +
                ", measureNum=" + measureNum +
                ", manufacturer='" + manufacturer + '\'' +
                ", dosageForm='" + dosageForm + '\'' +
                ", socialSecurityClass='" + socialSecurityClass + '\'' +
                ", storageConditions='" + storageConditions + '\'' +
                ", storeId='" + storeId + '\'' +
                ", organCode='" + organCode + '\'' +
                ", drugAlias=" + drugAlias +
                ", price=" + price +
                ", usageId='" + usageId + '\'' +
                ", status=" + status +
                ", count=" + count +
                '}';
    }
}
