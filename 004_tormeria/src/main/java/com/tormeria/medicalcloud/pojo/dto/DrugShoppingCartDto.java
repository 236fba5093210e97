/*
 * Carries one drug line of a shopping cart together with its display details. These are the drug
 * names and id, the quantity, packing units, line price and a combined price-and-unit string, plus
 * the drug's specification, usage, frequency, dose, code, cycle and reason. Every field is a
 * private value reached through hand-written getters and setters that store and return references
 * unchanged. equals and hashCode cover all 21 fields in the same order, so two carts are equal
 * only when every field matches, while toString prints only the first seven. The canEqual hook
 * lets equality stay symmetric if a subclass narrows it.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * No constructor is declared, so a new instance has every field null until the setters fill it.
 */
public class DrugShoppingCartDto {
    /**
     * Only the first seven fields carry ApiModelProperty metadata, each marked required there;
     * this is API documentation only and nothing in this class checks it at runtime.
     */
    @ApiModelProperty(name = "commonName",value = "药品通用名",required = true,dataType = "String")
    private String commonName;          //药品通用名
    @ApiModelProperty(name = "xId",value = "药品ID",required = true,dataType = "String")
    private String xId;          //药品ID
    @ApiModelProperty(name = "productName",value = "药品名称",required = true,dataType = "String")
    private String productName; //药品名称
    /**
     * Held as BigDecimal, so fractional quantities such as 0.5 can be stored; equals compares it
     * with BigDecimal.equals, where 2 and 2.00 differ.
     */
    @ApiModelProperty(name = "drugDosage",value = "取药量",required = true,dataType = "Integer")
    private BigDecimal drugDosage;          //取药量
    @ApiModelProperty(name = "wholePackingUnit",value = "整包单位",required = true,dataType = "String")
    private String wholePackingUnit;          //整包单位
    /**
     * Price of this whole line, stored separately from price, which the comment below describes as
     * the retail price of one minimum packing unit; nothing in this class derives one from the
     * other.
     */
    @ApiModelProperty(name = "itemPrice",value = "单个药品总价格",required = true,dataType = "BigDecimal")
    private BigDecimal itemPrice;
    /**
     * A ready-made string set by the caller; the class never builds it from the price or unit
     * fields.
     */
    @ApiModelProperty(name = "numberUtil",value = "价格+单位",required = true,dataType = "String")
    private String numberUtil;          //价格+单位

    private String   drugSpec;//	1%*30ml
    private String  drugUsageDesc;//	洗眼
    private String  frequencyDesc;//  3次/日
    private String  minBillPackingUnit;//	最小包装单位 瓶
    private BigDecimal   price;//	最小包装单位零售价格
    private String  singleDoes;// 单次剂量
    private String drugCode;//	药品编码
    private String remark;//	备注
    private String cycle;//	周期
    /**
     * Kept as a String here, like minBillPackingNum and cycle, while DrugSpecDataDTO stores
     * measureNum as BigDecimal and minBillPackingNum as Integer, so copying values between the two
     * classes needs a conversion.
     */
    private String measureNum;//	计量数量
    private String minBillPackingNum;//	最小包装数量
    private String reason;//	用药理由
    /**
     * Nullable Integer; equals compares it with Integer.equals, so two instances holding the same
     * number match by value and not by reference.
     */
    private Integer type;// 药品类型
    private String measureUnit;//	计量单位

    /**
     * Accessors for the seven documented fields; each returns or stores the reference exactly as
     * given, with no null check, default or copy.
     */
    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public BigDecimal getDrugDosage() {
        return drugDosage;
    }

    public void setDrugDosage(BigDecimal drugDosage) {
        this.drugDosage = drugDosage;
    }

    public String getWholePackingUnit() {
        return wholePackingUnit;
    }

    public void setWholePackingUnit(String wholePackingUnit) {
        this.wholePackingUnit = wholePackingUnit;
    }

    public BigDecimal getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(BigDecimal itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getNumberUtil() {
        return numberUtil;
    }

    public void setNumberUtil(String numberUtil) {
        this.numberUtil = numberUtil;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The accessor names use a lowercase x after get and set, matching the field xId; equals and
     * hashCode read the id through getxId.
     */
    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    /**
     * Prints only the seven documented fields, so two objects that differ in spec, price, reason
     * or any later field produce the same text; use equals, not this output, to tell instances
     * apart.
     */
    @Override
    public String toString() {
        return "DrugShoppingCartDto{" +
                "commonName='" + commonName + '\'' +
                ", xId='" + xId + '\'' +
                ", productName='" + productName + '\'' +
                ", drugDosage=" + drugDosage +
                ", wholePackingUnit='" + wholePackingUnit + '\'' +
                ", itemPrice=" + itemPrice +
                ", numberUtil='" + numberUtil + '\'' +
                '}';
    }

    /**
     * Getters for the fourteen fields declared without API metadata, followed by their setters;
     * like the accessors above they do no conversion, so numeric-looking values such as cycle stay
     * strings.
     */
    public String getDrugSpec() {
        return drugSpec;
    }

    public String getDrugUsageDesc() {
        return drugUsageDesc;
    }

    public String getFrequencyDesc() {
        return frequencyDesc;
    }

    public String getMinBillPackingUnit() {
        return minBillPackingUnit;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getSingleDoes() {
        return singleDoes;
    }

    public String getDrugCode() {
        return drugCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getCycle() {
        return cycle;
    }

    public String getMeasureNum() {
        return measureNum;
    }

    public String getMinBillPackingNum() {
        return minBillPackingNum;
    }

    public String getReason() {
        return reason;
    }

    public Integer getType() {
        return type;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setDrugUsageDesc(String drugUsageDesc) {
        this.drugUsageDesc = drugUsageDesc;
    }

    public void setFrequencyDesc(String frequencyDesc) {
        this.frequencyDesc = frequencyDesc;
    }

    public void setMinBillPackingUnit(String minBillPackingUnit) {
        this.minBillPackingUnit = minBillPackingUnit;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setSingleDoes(String singleDoes) {
        this.singleDoes = singleDoes;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setMeasureNum(String measureNum) {
        this.measureNum = measureNum;
    }

    public void setMinBillPackingNum(String minBillPackingNum) {
        this.minBillPackingNum = minBillPackingNum;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    /**
     * Compares the fields one by one through the getters and returns false at the first mismatch,
     * so the field order here only affects how early a mismatch is found.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once, before any field is read.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without throwing.
        if (!(o instanceof DrugShoppingCartDto)) return false;
        final DrugShoppingCartDto other = (DrugShoppingCartDto) o;
        // Asks the other object whether it accepts this one; a subclass that overrides canEqual to
        // require its own type makes a base-to-subclass comparison false in both directions, which
        // keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$commonName = this.getCommonName();
        final Object other$commonName = other.getCommonName();
        // Null-safe check: null on both sides counts as a match, null on only one side as a
        // mismatch; the same pattern repeats for every remaining field.
        if (this$commonName == null ? other$commonName != null : !this$commonName.equals(other$commonName))
            return false;
        final Object this$xId = this.getxId();
        final Object other$xId = other.getxId();
        if (this$xId == null ? other$xId != null : !this$xId.equals(other$xId)) return false;
        final Object this$productName = this.getProductName();
        final Object other$productName = other.getProductName();
        if (this$productName == null ? other$productName != null : !this$productName.equals(other$productName))
            return false;
        final Object this$drugDosage = this.getDrugDosage();
        final Object other$drugDosage = other.getDrugDosage();
        // BigDecimal.equals also compares scale, so a dosage of 2 and one of 2.00 make two carts
        // unequal even though the amounts are numerically the same; the same holds for itemPrice
        // and price.
        if (this$drugDosage == null ? other$drugDosage != null : !this$drugDosage.equals(other$drugDosage))
            return false;
        final Object this$wholePackingUnit = this.getWholePackingUnit();
        final Object other$wholePackingUnit = other.getWholePackingUnit();
        if (this$wholePackingUnit == null ? other$wholePackingUnit != null : !this$wholePackingUnit.equals(other$wholePackingUnit))
            return false;
        final Object this$itemPrice = this.getItemPrice();
        final Object other$itemPrice = other.getItemPrice();
        if (this$itemPrice == null ? other$itemPrice != null : !this$itemPrice.equals(other$itemPrice))
            return false;
        final Object this$numberUtil = this.getNumberUtil();
        final Object other$numberUtil = other.getNumberUtil();
        if (this$numberUtil == null ? other$numberUtil != null : !this$numberUtil.equals(other$numberUtil))
            return false;
        final Object this$drugSpec = this.getDrugSpec();
        final Object other$drugSpec = other.getDrugSpec();
        if (this$drugSpec == null ? other$drugSpec != null : !this$drugSpec.equals(other$drugSpec)) return false;
        final Object this$drugUsageDesc = this.getDrugUsageDesc();
        final Object other$drugUsageDesc = other.getDrugUsageDesc();
        if (this$drugUsageDesc == null ? other$drugUsageDesc != null : !this$drugUsageDesc.equals(other$drugUsageDesc))
            return false;
        final Object this$frequencyDesc = this.getFrequencyDesc();
        final Object other$frequencyDesc = other.getFrequencyDesc();
        if (this$frequencyDesc == null ? other$frequencyDesc != null : !this$frequencyDesc.equals(other$frequencyDesc))
            return false;
        final Object this$minBillPackingUnit = this.getMinBillPackingUnit();
        final Object other$minBillPackingUnit = other.getMinBillPackingUnit();
        if (this$minBillPackingUnit == null ? other$minBillPackingUnit != null : !this$minBillPackingUnit.equals(other$minBillPackingUnit))
            return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$singleDoes = this.getSingleDoes();
        final Object other$singleDoes = other.getSingleDoes();
        if (this$singleDoes == null ? other$singleDoes != null : !this$singleDoes.equals(other$singleDoes))
            return false;
        final Object this$drugCode = this.getDrugCode();
        final Object other$drugCode = other.getDrugCode();
        if (this$drugCode == null ? other$drugCode != null : !this$drugCode.equals(other$drugCode)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$cycle = this.getCycle();
        final Object other$cycle = other.getCycle();
        if (this$cycle == null ? other$cycle != null : !this$cycle.equals(other$cycle)) return false;
        final Object this$measureNum = this.getMeasureNum();
        final Object other$measureNum = other.getMeasureNum();
        if (this$measureNum == null ? other$measureNum != null : !this$measureNum.equals(other$measureNum))
            return false;
        final Object this$minBillPackingNum = this.getMinBillPackingNum();
        final Object other$minBillPackingNum = other.getMinBillPackingNum();
        if (this$minBillPackingNum == null ? other$minBillPackingNum != null : !this$minBillPackingNum.equals(other$minBillPackingNum))
            return false;
        final Object this$reason = this.getReason();
        final Object other$reason = other.getReason();
        if (this$reason == null ? other$reason != null : !this$reason.equals(other$reason)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$measureUnit = this.getMeasureUnit();
        final Object other$measureUnit = other.getMeasureUnit();
        if (this$measureUnit == null ? other$measureUnit != null : !this$measureUnit.equals(other$measureUnit))
            return false;
        // Reached only when all 21 fields matched.
        return true;
    }

    /**
     * Accepts any DrugShoppingCartDto, subclasses included; a subclass can override it to stop
     * base instances from comparing equal to it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DrugShoppingCartDto;
    }

    /**
     * Folds in the same 21 fields, in the same order as equals, so equal objects always get the
     * same hash; each step multiplies the running value by 59 and adds the field's hash, or 43
     * when the field is null.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Worked example: with every field null, the first step gives 1*59+43=102 and the second
        // gives 102*59+43=6061; later steps overflow int and wrap silently, which is harmless for
        // a hash.
        int result = 1;
        final Object $commonName = this.getCommonName();
        result = result * PRIME + ($commonName == null ? 43 : $commonName.hashCode());
        final Object $xId = this.getxId();
        result = result * PRIME + ($xId == null ? 43 : $xId.hashCode());
        final Object $productName = this.getProductName();
        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());
        final Object $drugDosage = this.getDrugDosage();
        // BigDecimal.hashCode depends on scale, which matches the scale-sensitive equals above, so
        // 2 and 2.00 usually hash differently as well.
        result = result * PRIME + ($drugDosage == null ? 43 : $drugDosage.hashCode());
        final Object $wholePackingUnit = this.getWholePackingUnit();
        result = result * PRIME + ($wholePackingUnit == null ? 43 : $wholePackingUnit.hashCode());
        final Object $itemPrice = this.getItemPrice();
        result = result * PRIME + ($itemPrice == null ? 43 : $itemPrice.hashCode());
        final Object $numberUtil = this.getNumberUtil();
        result = result * PRIME + ($numberUtil == null ? 43 : $numberUtil.hashCode());
        final Object $drugSpec = this.getDrugSpec();
        result = result * PRIME + ($drugSpec == null ? 43 : $drugSpec.hashCode());
        final Object $drugUsageDesc = this.getDrugUsageDesc();
        result = result * PRIME + ($drugUsageDesc == null ? 43 : $drugUsageDesc.hashCode());
        final Object $frequencyDesc = this.getFrequencyDesc();
        result = result * PRIME + ($frequencyDesc == null ? 43 : $frequencyDesc.hashCode());
        final Object $minBillPackingUnit = this.getMinBillPackingUnit();
        result = result * PRIME + ($minBillPackingUnit == null ? 43 : $minBillPackingUnit.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $singleDoes = this.getSingleDoes();
        result = result * PRIME + ($singleDoes == null ? 43 : $singleDoes.hashCode());
        final Object $drugCode = this.getDrugCode();
        result = result * PRIME + ($drugCode == null ? 43 : $drugCode.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $cycle = this.getCycle();
        result = result * PRIME + ($cycle == null ? 43 : $cycle.hashCode());
        final Object $measureNum = this.getMeasureNum();
        result = result * PRIME + ($measureNum == null ? 43 : $measureNum.hashCode());
        final Object $minBillPackingNum = this.getMinBillPackingNum();
        result = result * PRIME + ($minBillPackingNum == null ? 43 : $minBillPackingNum.hashCode());
        final Object $reason = this.getReason();
        result = result * PRIME + ($reason == null ? 43 : $reason.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $measureUnit = this.getMeasureUnit();
        result = result * PRIME + ($measureUnit == null ? 43 : $measureUnit.hashCode());
        // The result changes whenever any field changes, so an instance used as a HashMap key or
        // HashSet element must not be changed through its setters while it is stored there.
        return result;
    }

}
