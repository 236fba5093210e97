/*
 * Carries one drug line of a prescription or record between callers as a mutable bean: dosing
 * fields, packing and billing units, prices and display strings. Lombok's @Data supplies equals,
 * hashCode and any accessor not written here, while the explicit getters, setters and toString
 * take precedence. No method computes or checks anything, so every derived value must be filled in
 * by whoever builds the object.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates no method when one with the same name (ignoring case) and parameter count
 * already exists, so it adds only equals, hashCode and canEqual here. The generated equals
 * compares BigDecimal fields with BigDecimal.equals, which is scale-sensitive: a price of 1.0 and
 * one of 1.00 make two otherwise identical records unequal.
 */
@Data
public class DrugRecordDto {



    /**
     * The required flags in these annotations only describe the API model; nothing in this class
     * rejects a null or missing value.
     */
    @ApiModelProperty(name = "singleDoes", value = "单次剂量", required = true, dataType = "BigDecimal")
    private BigDecimal singleDoes;

    @ApiModelProperty(name = "drugCode", value = "药品编码", required = true, dataType = "String")
    private String drugCode;

    @ApiModelProperty(name = "minBillPackingUnit", value = "最小计费包装单位", required = true, dataType = "String")
    private String minBillPackingUnit;

    @ApiModelProperty(name = "commonName", value = "药品名称", required = true, dataType = "String")
    private String commonName;


    @ApiModelProperty(name = "drugSpec", value = "规格说明", required = true, dataType = "String")
    private String drugSpec;

    @ApiModelProperty(name = "price", value = "药品价格", required = true, dataType = "BigDecimal")
    private BigDecimal price;

    @ApiModelProperty(name = "wholePackingUnit", value = "整包装单位", required = true, dataType = "String")
    private String wholePackingUnit;

    @ApiModelProperty(name = "frequencyDesc", value = "频次", required = true, dataType = "String")
    private String frequencyDesc;

    @ApiModelProperty(name = "drugUsageDesc", value = "给药途径", required = true, dataType = "String")
    private String drugUsageDesc;

    @ApiModelProperty(name = "remark", value = "备注", required = false, dataType = "String")
    private String remark;

    /**
     * The annotation advertises an Integer type while the field holds a BigDecimal, so fractional
     * quantities such as 0.5 are stored unchanged.
     */
    @ApiModelProperty(name = "drugDosage", value = "取药量", required = true, dataType = "Integer")
    private BigDecimal drugDosage;

    /**
     * A combined display string that nothing here builds: changing price or drugDosage leaves it
     * stale until the caller sets it again.
     */
    @ApiModelProperty(name = "priceDrugDosage", value = "价格+取药量", required = false, dataType = "String")
    private String priceDrugDosage;

    /**
     * Also stored as given, so later changes to frequencyDesc, singleDoes, minBillPackingUnit or
     * drugUsageDesc are not reflected here.
     */
    @ApiModelProperty(name = "usageDesc", value = "频次+单次剂量+最小计费包装单位+给药途径", required = false, dataType = "String")
    private String usageDesc;

    @ApiModelProperty(name = "cycle", value = "周期", required = true, dataType = "Integer")
    private Integer cycle;

    @ApiModelProperty(name = "productName", value = "药品名称", required = false, dataType = "String")
    private String productName;

    @ApiModelProperty(name = "reason", value = "理由", required = false, dataType = "String")
    private String reason;

    /**
     * Together with measureUnit and minBillPackingNum these describe pack contents; the class
     * keeps them independent, with no conversion between them.
     */
    @ApiModelProperty(name = "measureNum", value = "最小包装剂量", required = true, dataType = "BigDecimal")
    private BigDecimal measureNum;

    @ApiModelProperty(name = "minBillPackingNum", value = "最小计费包装数量", required = true, dataType = "Integer")
    private BigDecimal minBillPackingNum;

    @ApiModelProperty(name = "usageId", value = "用药途径id", required = false, dataType = "String")
    private String usageId;

    @ApiModelProperty(name = "frequencyId", value = "频次id ", required = false, dataType = "String")
    private String frequencyId;

    @ApiModelProperty(name = "reasonId", value = "理由id", required = false, dataType = "String")
    private String reasonId;

    /**
     * The accessor pair below is spelled getxId and setxId, which keeps the lower-case x of the
     * field, and the case-insensitive Lombok check stops a second getXId from being generated.
     */
    @ApiModelProperty(name = "xId", value = "药品ID", required = false, dataType = "String")
    private String xId;

    @ApiModelProperty(name = "measureUnit", value = "计量单位", required = true, dataType = "String")
    private String measureUnit;

    @ApiModelProperty(name = "type", value = "药品类型",required = false, dataType = "Integer")
    private Integer type;

    /**
     * The annotation lists codes 1 to 3, but the setter accepts any Integer or null; the class
     * keeps this separate from type.
     */
    @ApiModelProperty(value = "药品类型 【1-西药 2-中成药 3-中药】",required = false, dataType = "Integer")
    private Integer drugType;

    /**
     * Has no Swagger annotation, so the model carries no description for it; it is stored apart
     * from price and totalPrice with no relation enforced.
     */
    private BigDecimal itemPrice;

    /**
     * Set by the caller; price, drugDosage or cycle are never multiplied here to produce it.
     */
    @ApiModelProperty(name = "totalPrice", value = "药品项总价格", required = true, dataType = "BigDecimal")
    private BigDecimal totalPrice;

    /**
     * Plain accessors that shadow the ones Lombok would otherwise generate; they store and return
     * the reference unchanged.
     */
    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getWholePackingUnit() {
        return wholePackingUnit;
    }

    public void setWholePackingUnit(String wholePackingUnit) {
        this.wholePackingUnit = wholePackingUnit;
    }

    public String getFrequencyDesc() {
        return frequencyDesc;
    }

    public void setFrequencyDesc(String frequencyDesc) {
        this.frequencyDesc = frequencyDesc;
    }

    public String getDrugUsageDesc() {
        return drugUsageDesc;
    }

    public void setDrugUsageDesc(String drugUsageDesc) {
        this.drugUsageDesc = drugUsageDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getDrugDosage() {
        return drugDosage;
    }

    public void setDrugDosage(BigDecimal drugDosage) {
        this.drugDosage = drugDosage;
    }

    public BigDecimal getSingleDoes() {
        return singleDoes;
    }

    public void setSingleDoes(BigDecimal singleDoes) {
        this.singleDoes = singleDoes;
    }

    public String getMinBillPackingUnit() {
        return minBillPackingUnit;
    }

    public void setMinBillPackingUnit(String minBillPackingUnit) {
        this.minBillPackingUnit = minBillPackingUnit;
    }

    public String getPriceDrugDosage() {
        return priceDrugDosage;
    }

    public void setPriceDrugDosage(String priceDrugDosage) {
        this.priceDrugDosage = priceDrugDosage;
    }

    public String getUsageDesc() {
        return usageDesc;
    }

    public void setUsageDesc(String usageDesc) {
        this.usageDesc = usageDesc;
    }

    public String getDrugCode() {
        return drugCode;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
    }

    public Integer getCycle() {
        return cycle;
    }

    public void setCycle(Integer cycle) {
        this.cycle = cycle;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public BigDecimal getMeasureNum() {
        return measureNum;
    }

    public void setMeasureNum(BigDecimal measureNum) {
        this.measureNum = measureNum;
    }

    public BigDecimal getMinBillPackingNum() {
        return minBillPackingNum;
    }

    public void setMinBillPackingNum(BigDecimal minBillPackingNum) {
        this.minBillPackingNum = minBillPackingNum;
    }

    public String getUsageId() {
        return usageId;
    }

    public void setUsageId(String usageId) {
        this.usageId = usageId;
    }

    public String getFrequencyId() {
        return frequencyId;
    }

    public void setFrequencyId(String frequencyId) {
        this.frequencyId = frequencyId;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    /**
     * The lower-case x in these names is what callers and bean tools must match when reading or
     * writing this property.
     */
    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    /**
     * Lists fields from singleDoes through measureUnit only; type, drugType, itemPrice and
     * totalPrice never appear in the output, so logs built from it omit prices and drug type. Null
     * fields print as null, or as 'null' in quotes for strings.
     */
    @Override
    public String toString() {
        return "DrugRecordDto{" +
                "singleDoes=" + singleDoes +
                ", drugCode='" + drugCode + '\'' +
                ", minBillPackingUnit='" + minBillPackingUnit + '\'' +
                ", commonName='" + commonName + '\'' +
                ", drugSpec='" + drugSpec + '\'' +
                ", price=" + price +
                ", wholePackingUnit='" + wholePackingUnit + '\'' +
                ", frequencyDesc='" + frequencyDesc + '\'' +
                ", drugUsageDesc='" + drugUsageDesc + '\'' +
                ", remark='" + remark + '\'' +
                ", drugDosage=" + drugDosage +
                ", priceDrugDosage='" + priceDrugDosage + '\'' +
                ", usageDesc='" + usageDesc + '\'' +
                ", cycle=" + cycle +
                ", productName='" + productName + '\'' +
                ", reason='" + reason + '\'' +
                ", measureNum=" + measureNum +
                ", minBillPackingNum=" + minBillPackingNum +
                ", usageId='" + usageId + '\'' +
                ", frequencyId='" + frequencyId + '\'' +
                ", reasonId='" + reasonId + '\'' +
                ", xId='" + xId + '\'' +
                ", measureUnit='" + measureUnit + '\'' +
                '}';
    }

    /**
     * The accessors for the last four fields sit after toString but follow the same
     * store-and-return pattern.
     */
    public Integer getType() {
        return type;
    }

    public Integer getDrugType() {
        return drugType;
    }

    public BigDecimal getItemPrice() {
        return itemPrice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setDrugType(Integer drugType) {
        this.drugType = drugType;
    }

    public void setItemPrice(BigDecimal itemPrice) {
        this.itemPrice = itemPrice;
    }

    /**
     * The setter assigns the reference as given, so a BigDecimal keeps the scale it was created
     * with and that scale takes part in equals.
     */
    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }
}
