/*
 * Holds the fields of one courier shipping order raised for a third party: the business order
 * number, payment and product settings, patient identity data, sender and recipient addresses
 * split into province, city, district and street, parcel and charge details, and a medicine pickup
 * credential. Callers fill it through the setters and read it through the getters. No method
 * checks or derives anything. equals, hashCode and toString each read every field through its
 * getter, so they stay consistent with one another as long as a new field is added to all three.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * With no constructor declared, Java supplies a public no-argument one, and every field starts as
 * null, including the Integer, Long and Boolean ones. The required flags in the Swagger
 * annotations only describe the API; nothing in this class enforces them, so a freshly built
 * instance with every field null is valid here.
 */
public class OrderThirdVO {
    /**
     * 业务订单号
     */
    @ApiModelProperty(name="bspOrderNo",value="业务订单号",required= true,dataType="String")
    private String bspOrderNo;
    /**
     * 下单时间
     */
    @ApiModelProperty(name="orderDate",value="下单时间",required= false,dataType="Date")
    private Date orderDate;
    /**
     * 付款方式
     */
    @ApiModelProperty(name="payMethod",value="付款方式",required=true,dataType="String")
    private String payMethod;
    /**
     * 代码 使用的顺丰产品类型
     */
    @ApiModelProperty(name="expressType",value="使用的顺丰产品类型",required=true,dataType="String")
    private String expressType;
    /**
     * 患者姓名
     */
    @ApiModelProperty(name="patientName",value="患者姓名",required=false,dataType="String")
    private String patientName;
    /**
     * 患者电话
     */
    @ApiModelProperty(name="patientPhone",value="患者电话",required=false,dataType="String")
    private String patientPhone;
    /**
     * 患者身份证
     */
    @ApiModelProperty(name="patientIdentityCardNo",value="患者身份证",required=false,dataType="String")
    private String patientIdentityCardNo;
    /**
     * 寄件人姓名
     */
    @ApiModelProperty(name="srcName",value="寄件人姓名",required=true,dataType="String")
    private String srcName;
    /**
     * 寄件人电话
     */
    @ApiModelProperty(name="srcPhone",value="寄件人电话",required=true,dataType="String")
    private String srcPhone;
    /**
     * 寄件人省份
     */
    @ApiModelProperty(name="srcProvince",value="寄件人省份",required=true,dataType="String")
    private String srcProvince;
    /**
     * 寄件人城市
     */
    @ApiModelProperty(name="srcCity",value="寄件人城市",required=true,dataType="String")
    private String srcCity;
    /**
     * 寄件人镇/区
     */
    @ApiModelProperty(name="srcDistrict",value="寄件人镇/区",required=true,dataType="String")
    private String srcDistrict;
    /**
     * 寄件人详细地址
     */
    @ApiModelProperty(name="srcAddress",value="寄件人详细地址",required=true,dataType="String")
    private String srcAddress;
    /**
     * 收件人姓名
     */
    @ApiModelProperty(name="destName",value="收件人姓名",required=true,dataType="String")
    private String destName;
    /**
     * 收件人电话
     */
    @ApiModelProperty(name="destPhone",value="收件人电话",required=true,dataType="String")
    private String destPhone;
    /**
     * 收件人省份
     */
    @ApiModelProperty(name="destProvince",value="收件人省份",required=true,dataType="String")
    private String destProvince;
    /**
     * 收件人城市
     */
    @ApiModelProperty(name="destCity",value="收件人城市",required=true,dataType="String")
    private String destCity;
    /**
     * 收件人镇区
     */
    @ApiModelProperty(name="destDistrict",value="收件人镇区",required=true,dataType="String")
    private String destDistrict;
    /**
     * 收件人详细地址
     */
    @ApiModelProperty(name="destAddress",value="收件人详细地址",required=true,dataType="String")
    private String destAddress;
    /**
     * 包裹重量
     */
    @ApiModelProperty(name="parcelWeighs",value="包裹重量",required=false,dataType="String")
    private String parcelWeighs;
    /**
     * 件数
     */
    @ApiModelProperty(name="packagesNo",value="件数",required=true,dataType="Integer")
    private Integer packagesNo;
    /**
     * 寄托物名称
     */
    @ApiModelProperty(name="depositumInfo",value="寄托物名称",required=true,dataType="String")
    private String depositumInfo;
    /**
     * 寄托物数量
     */
    @ApiModelProperty(name="depositumNo",value="寄托物数量",required=true,dataType="String")
    private String depositumNo;
    /**
     * 备注
     */
    @ApiModelProperty(name="remark",value="备注",required=false,dataType="String")
    private String remark;
    /**
     * 月结卡号
     */
    @ApiModelProperty(name="monthlyCard",value="寄托物数量",required=false,dataType="String")
    private String monthlyCard;
    /**
     * 声明价值
     */
    @ApiModelProperty(name="statementValue",value="声明价值",required=false,dataType="Long")
    private Long statementValue;
    /**
     * 标准包装金额
     */
    @ApiModelProperty(name="packStandardMoney",value="标准包装金额",required=false,dataType="Long")
    private Long packStandardMoney;
    /**
     * 个性化包装金额
     */
    @ApiModelProperty(name="packIndividuationMoney",value="个性化包装金额",required=false,dataType="Long")
    private Long packIndividuationMoney;
    /**
     * 代收金额
     */
    @ApiModelProperty(name="collectionMoney",value="代收金额",required=false,dataType="Long")
    private Long collectionMoney;
    /**
     * 代收卡号
     */
    @ApiModelProperty(name="collectionNo",value="代收卡号",required=false,dataType="String")
    private String collectionNo;
    /**
     * 寄件公司
     */
    @ApiModelProperty(name="srcCompany",value="寄件公司",required=false,dataType="String")
    private String srcCompany;
    /**
     * 是否需要口令签收
     */
    @ApiModelProperty(name="signFlag",value="是否需要口令签收",required=false,dataType="Boolean")
    private Boolean signFlag;
    /**
     * 产品code
     */
    @ApiModelProperty(name="productCode",value="产品code",required=true,dataType="Long")
    private String productCode;
    /**
     * 取药凭证名称
     */
    private String takeMedicineIdentityName;
    /**
     * 取药凭证
     */
    private String takeMedicineIdentityValue;

    /**
     * Returns the stored value as is; null when the setter was never called or was given null.
     */
    public String getBspOrderNo() {
        return bspOrderNo;
    }

    /**
     * Returns the very Date object held by this instance, not a copy. Changing it through the
     * caller's reference changes this order's state and its hashCode.
     */
    public Date getOrderDate() {
        return orderDate;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getExpressType() {
        return expressType;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public String getPatientIdentityCardNo() {
        return patientIdentityCardNo;
    }

    public String getSrcName() {
        return srcName;
    }

    public String getSrcPhone() {
        return srcPhone;
    }

    public String getSrcProvince() {
        return srcProvince;
    }

    public String getSrcCity() {
        return srcCity;
    }

    public String getSrcDistrict() {
        return srcDistrict;
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public String getDestName() {
        return destName;
    }

    public String getDestPhone() {
        return destPhone;
    }

    public String getDestProvince() {
        return destProvince;
    }

    public String getDestCity() {
        return destCity;
    }

    public String getDestDistrict() {
        return destDistrict;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public String getParcelWeighs() {
        return parcelWeighs;
    }

    /**
     * The count is boxed, so callers that unbox it must handle null first or get a
     * NullPointerException.
     */
    public Integer getPackagesNo() {
        return packagesNo;
    }

    public String getDepositumInfo() {
        return depositumInfo;
    }

    public String getDepositumNo() {
        return depositumNo;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The stored card string is returned unchanged, with no trimming or format check.
     */
    public String getMonthlyCard() {
        return monthlyCard;
    }

    /**
     * Returned boxed. A caller that does arithmetic on it must treat null as a separate case from
     * zero, because this class never defaults it.
     */
    public Long getStatementValue() {
        return statementValue;
    }

    public Long getPackStandardMoney() {
        return packStandardMoney;
    }

    public Long getPackIndividuationMoney() {
        return packIndividuationMoney;
    }

    public Long getCollectionMoney() {
        return collectionMoney;
    }

    public String getCollectionNo() {
        return collectionNo;
    }

    public String getSrcCompany() {
        return srcCompany;
    }

    /**
     * Returns a Boolean that has three states: true, false, or null when the flag was never set.
     * Callers testing it in an if statement must guard against null first.
     */
    public Boolean getSignFlag() {
        return signFlag;
    }

    /**
     * Returned as a String whatever its annotation declares, so callers must not expect a numeric
     * type here.
     */
    public String getProductCode() {
        return productCode;
    }

    public String getTakeMedicineIdentityName() {
        return takeMedicineIdentityName;
    }

    public String getTakeMedicineIdentityValue() {
        return takeMedicineIdentityValue;
    }

    /**
     * Stores the argument without validation, so null and empty strings are both accepted. The
     * same is true of every setter below.
     */
    public void setBspOrderNo(String bspOrderNo) {
        this.bspOrderNo = bspOrderNo;
    }

    /**
     * Keeps the caller's Date reference rather than copying it. Later changes the caller makes to
     * that Date show up in getOrderDate, equals and hashCode.
     */
    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setPatientIdentityCardNo(String patientIdentityCardNo) {
        this.patientIdentityCardNo = patientIdentityCardNo;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public void setSrcPhone(String srcPhone) {
        this.srcPhone = srcPhone;
    }

    public void setSrcProvince(String srcProvince) {
        this.srcProvince = srcProvince;
    }

    public void setSrcCity(String srcCity) {
        this.srcCity = srcCity;
    }

    public void setSrcDistrict(String srcDistrict) {
        this.srcDistrict = srcDistrict;
    }

    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public void setDestPhone(String destPhone) {
        this.destPhone = destPhone;
    }

    public void setDestProvince(String destProvince) {
        this.destProvince = destProvince;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public void setDestDistrict(String destDistrict) {
        this.destDistrict = destDistrict;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public void setParcelWeighs(String parcelWeighs) {
        this.parcelWeighs = parcelWeighs;
    }

    /**
     * Accepts any Integer, including zero, negatives and null; any range rule must be applied by
     * the caller.
     */
    public void setPackagesNo(Integer packagesNo) {
        this.packagesNo = packagesNo;
    }

    public void setDepositumInfo(String depositumInfo) {
        this.depositumInfo = depositumInfo;
    }

    public void setDepositumNo(String depositumNo) {
        this.depositumNo = depositumNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMonthlyCard(String monthlyCard) {
        this.monthlyCard = monthlyCard;
    }

    /**
     * The money-like fields are Long values with no unit conversion or bounds check applied on the
     * way in.
     */
    public void setStatementValue(Long statementValue) {
        this.statementValue = statementValue;
    }

    public void setPackStandardMoney(Long packStandardMoney) {
        this.packStandardMoney = packStandardMoney;
    }

    public void setPackIndividuationMoney(Long packIndividuationMoney) {
        this.packIndividuationMoney = packIndividuationMoney;
    }

    public void setCollectionMoney(Long collectionMoney) {
        this.collectionMoney = collectionMoney;
    }

    public void setCollectionNo(String collectionNo) {
        this.collectionNo = collectionNo;
    }

    public void setSrcCompany(String srcCompany) {
        this.srcCompany = srcCompany;
    }

    /**
     * Passing null here is different from passing false: equals treats the two as unequal, and
     * hashCode gives them different contributions.
     */
    public void setSignFlag(Boolean signFlag) {
        this.signFlag = signFlag;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setTakeMedicineIdentityName(String takeMedicineIdentityName) {
        this.takeMedicineIdentityName = takeMedicineIdentityName;
    }

    /**
     * Last setter. Any field added later needs its own getter and setter, and also a matching step
     * in equals, hashCode and toString.
     */
    public void setTakeMedicineIdentityValue(String takeMedicineIdentityValue) {
        this.takeMedicineIdentityValue = takeMedicineIdentityValue;
    }

    /**
     * Two orders are equal only when every field matches. The fields are compared one at a time in
     * declaration order, and the method stops at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference: true at once, without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without needing a
        // separate null check.
        if (!(o instanceof OrderThirdVO)) return false;
        OrderThirdVO other = (OrderThirdVO) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual
        // can refuse equality with a plain OrderThirdVO, which keeps a.equals(b) and b.equals(a)
        // in agreement.
        if (!other.canEqual(this)) return false;
        Object this$bspOrderNo = this.getBspOrderNo();
        Object other$bspOrderNo = other.getBspOrderNo();
        // The same null-safe test repeats for every field. If both values are null, the field
        // counts as equal. If exactly one is null, the orders differ. Otherwise the value's own
        // equals decides. For example, a null order number against "A1" returns false, and null
        // against null moves on to the next field.
        if (this$bspOrderNo == null ? other$bspOrderNo != null : !this$bspOrderNo.equals(other$bspOrderNo))
            return false;
        Object this$orderDate = this.getOrderDate();
        Object other$orderDate = other.getOrderDate();
        // Date.equals compares the millisecond instant. Two dates that print the same to the
        // second but differ by a few milliseconds make the orders unequal.
        if (this$orderDate == null ? other$orderDate != null : !this$orderDate.equals(other$orderDate)) return false;
        Object this$payMethod = this.getPayMethod();
        Object other$payMethod = other.getPayMethod();
        if (this$payMethod == null ? other$payMethod != null : !this$payMethod.equals(other$payMethod)) return false;
        Object this$expressType = this.getExpressType();
        Object other$expressType = other.getExpressType();
        if (this$expressType == null ? other$expressType != null : !this$expressType.equals(other$expressType))
            return false;
        Object this$patientName = this.getPatientName();
        Object other$patientName = other.getPatientName();
        if (this$patientName == null ? other$patientName != null : !this$patientName.equals(other$patientName))
            return false;
        Object this$patientPhone = this.getPatientPhone();
        Object other$patientPhone = other.getPatientPhone();
        if (this$patientPhone == null ? other$patientPhone != null : !this$patientPhone.equals(other$patientPhone))
            return false;
        Object this$patientIdentityCardNo = this.getPatientIdentityCardNo();
        Object other$patientIdentityCardNo = other.getPatientIdentityCardNo();
        // The patient ID card number is compared as an exact string, so a difference in letter
        // case or surrounding spaces makes two orders unequal.
        if (this$patientIdentityCardNo == null ? other$patientIdentityCardNo != null : !this$patientIdentityCardNo.equals(other$patientIdentityCardNo))
            return false;
        Object this$srcName = this.getSrcName();
        Object other$srcName = other.getSrcName();
        if (this$srcName == null ? other$srcName != null : !this$srcName.equals(other$srcName)) return false;
        Object this$srcPhone = this.getSrcPhone();
        Object other$srcPhone = other.getSrcPhone();
        if (this$srcPhone == null ? other$srcPhone != null : !this$srcPhone.equals(other$srcPhone)) return false;
        Object this$srcProvince = this.getSrcProvince();
        Object other$srcProvince = other.getSrcProvince();
        if (this$srcProvince == null ? other$srcProvince != null : !this$srcProvince.equals(other$srcProvince))
            return false;
        Object this$srcCity = this.getSrcCity();
        Object other$srcCity = other.getSrcCity();
        if (this$srcCity == null ? other$srcCity != null : !this$srcCity.equals(other$srcCity)) return false;
        Object this$srcDistrict = this.getSrcDistrict();
        Object other$srcDistrict = other.getSrcDistrict();
        if (this$srcDistrict == null ? other$srcDistrict != null : !this$srcDistrict.equals(other$srcDistrict))
            return false;
        Object this$srcAddress = this.getSrcAddress();
        Object other$srcAddress = other.getSrcAddress();
        if (this$srcAddress == null ? other$srcAddress != null : !this$srcAddress.equals(other$srcAddress))
            return false;
        Object this$destName = this.getDestName();
        Object other$destName = other.getDestName();
        if (this$destName == null ? other$destName != null : !this$destName.equals(other$destName)) return false;
        Object this$destPhone = this.getDestPhone();
        Object other$destPhone = other.getDestPhone();
        if (this$destPhone == null ? other$destPhone != null : !this$destPhone.equals(other$destPhone)) return false;
        Object this$destProvince = this.getDestProvince();
        Object other$destProvince = other.getDestProvince();
        if (this$destProvince == null ? other$destProvince != null : !this$destProvince.equals(other$destProvince))
            return false;
        Object this$destCity = this.getDestCity();
        Object other$destCity = other.getDestCity();
        if (this$destCity == null ? other$destCity != null : !this$destCity.equals(other$destCity)) return false;
        Object this$destDistrict = this.getDestDistrict();
        Object other$destDistrict = other.getDestDistrict();
        if (this$destDistrict == null ? other$destDistrict != null : !this$destDistrict.equals(other$destDistrict))
            return false;
        Object this$destAddress = this.getDestAddress();
        Object other$destAddress = other.getDestAddress();
        if (this$destAddress == null ? other$destAddress != null : !this$destAddress.equals(other$destAddress))
            return false;
        Object this$parcelWeighs = this.getParcelWeighs();
        Object other$parcelWeighs = other.getParcelWeighs();
        if (this$parcelWeighs == null ? other$parcelWeighs != null : !this$parcelWeighs.equals(other$parcelWeighs))
            return false;
        Object this$packagesNo = this.getPackagesNo();
        Object other$packagesNo = other.getPackagesNo();
        // Integer.equals compares the numeric value rather than the reference, so two separately
        // boxed counts of 3 match.
        if (this$packagesNo == null ? other$packagesNo != null : !this$packagesNo.equals(other$packagesNo))
            return false;
        Object this$depositumInfo = this.getDepositumInfo();
        Object other$depositumInfo = other.getDepositumInfo();
        if (this$depositumInfo == null ? other$depositumInfo != null : !this$depositumInfo.equals(other$depositumInfo))
            return false;
        Object this$depositumNo = this.getDepositumNo();
        Object other$depositumNo = other.getDepositumNo();
        if (this$depositumNo == null ? other$depositumNo != null : !this$depositumNo.equals(other$depositumNo))
            return false;
        Object this$remark = this.getRemark();
        Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        Object this$monthlyCard = this.getMonthlyCard();
        Object other$monthlyCard = other.getMonthlyCard();
        if (this$monthlyCard == null ? other$monthlyCard != null : !this$monthlyCard.equals(other$monthlyCard))
            return false;
        Object this$statementValue = this.getStatementValue();
        Object other$statementValue = other.getStatementValue();
        // Long.equals matches only another Long of the same value. Since both sides come from the
        // same Long getter, the comparison is always like with like.
        if (this$statementValue == null ? other$statementValue != null : !this$statementValue.equals(other$statementValue))
            return false;
        Object this$packStandardMoney = this.getPackStandardMoney();
        Object other$packStandardMoney = other.getPackStandardMoney();
        if (this$packStandardMoney == null ? other$packStandardMoney != null : !this$packStandardMoney.equals(other$packStandardMoney))
            return false;
        Object this$packIndividuationMoney = this.getPackIndividuationMoney();
        Object other$packIndividuationMoney = other.getPackIndividuationMoney();
        if (this$packIndividuationMoney == null ? other$packIndividuationMoney != null : !this$packIndividuationMoney.equals(other$packIndividuationMoney))
            return false;
        Object this$collectionMoney = this.getCollectionMoney();
        Object other$collectionMoney = other.getCollectionMoney();
        if (this$collectionMoney == null ? other$collectionMoney != null : !this$collectionMoney.equals(other$collectionMoney))
            return false;
        Object this$collectionNo = this.getCollectionNo();
        Object other$collectionNo = other.getCollectionNo();
        if (this$collectionNo == null ? other$collectionNo != null : !this$collectionNo.equals(other$collectionNo))
            return false;
        Object this$srcCompany = this.getSrcCompany();
        Object other$srcCompany = other.getSrcCompany();
        if (this$srcCompany == null ? other$srcCompany != null : !this$srcCompany.equals(other$srcCompany))
            return false;
        Object this$signFlag = this.getSignFlag();
        Object other$signFlag = other.getSignFlag();
        // Boolean.equals: true matches true and false matches false. Null is handled by the null
        // check in front of it.
        if (this$signFlag == null ? other$signFlag != null : !this$signFlag.equals(other$signFlag)) return false;
        Object this$productCode = this.getProductCode();
        Object other$productCode = other.getProductCode();
        // The product code compares as a String, so "01" and "1" are different codes.
        if (this$productCode == null ? other$productCode != null : !this$productCode.equals(other$productCode))
            return false;
        Object this$takeMedicineIdentityName = this.getTakeMedicineIdentityName();
        Object other$takeMedicineIdentityName = other.getTakeMedicineIdentityName();
        if (this$takeMedicineIdentityName == null ? other$takeMedicineIdentityName != null : !this$takeMedicineIdentityName.equals(other$takeMedicineIdentityName))
            return false;
        Object this$takeMedicineIdentityValue = this.getTakeMedicineIdentityValue();
        Object other$takeMedicineIdentityValue = other.getTakeMedicineIdentityValue();
        // This is the last field. Reaching the return below means every field matched.
        if (this$takeMedicineIdentityValue == null ? other$takeMedicineIdentityValue != null : !this$takeMedicineIdentityValue.equals(other$takeMedicineIdentityValue))
            return false;
        // All fields matched, either as equal values or as nulls on both sides.
        return true;
    }

    /**
     * Checked from the other side of equals. A subclass that adds state should override this to
     * accept only its own type, or equality stops being symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrderThirdVO;
    }

    /**
     * Built from the same fields that equals compares, so equal orders always hash alike. Because
     * every field has a setter, an order placed in a HashSet or used as a HashMap key must not be
     * changed afterwards, or it can no longer be found.
     */
    @Override
    public int hashCode() {
        // 59 is the multiplier applied before each field is folded in. Swapping the order of any
        // two fields changes the result for most inputs.
        final int PRIME = 59;
        // Starting at 1, not 0, means leading null fields still move the result.
        int result = 1;
        Object $bspOrderNo = this.getBspOrderNo();
        // A null field contributes 43. With a null order number the result becomes 1*59+43 = 102.
        // A null orderDate next gives 102*59+43 = 6061.
        result = result * PRIME + ($bspOrderNo == null ? 43 : $bspOrderNo.hashCode());
        Object $orderDate = this.getOrderDate();
        // Date.hashCode is derived from its millisecond time, so two Dates at the same instant
        // contribute the same value.
        result = result * PRIME + ($orderDate == null ? 43 : $orderDate.hashCode());
        Object $payMethod = this.getPayMethod();
        result = result * PRIME + ($payMethod == null ? 43 : $payMethod.hashCode());
        Object $expressType = this.getExpressType();
        result = result * PRIME + ($expressType == null ? 43 : $expressType.hashCode());
        Object $patientName = this.getPatientName();
        result = result * PRIME + ($patientName == null ? 43 : $patientName.hashCode());
        Object $patientPhone = this.getPatientPhone();
        result = result * PRIME + ($patientPhone == null ? 43 : $patientPhone.hashCode());
        Object $patientIdentityCardNo = this.getPatientIdentityCardNo();
        result = result * PRIME + ($patientIdentityCardNo == null ? 43 : $patientIdentityCardNo.hashCode());
        Object $srcName = this.getSrcName();
        result = result * PRIME + ($srcName == null ? 43 : $srcName.hashCode());
        Object $srcPhone = this.getSrcPhone();
        result = result * PRIME + ($srcPhone == null ? 43 : $srcPhone.hashCode());
        Object $srcProvince = this.getSrcProvince();
        result = result * PRIME + ($srcProvince == null ? 43 : $srcProvince.hashCode());
        Object $srcCity = this.getSrcCity();
        result = result * PRIME + ($srcCity == null ? 43 : $srcCity.hashCode());
        Object $srcDistrict = this.getSrcDistrict();
        result = result * PRIME + ($srcDistrict == null ? 43 : $srcDistrict.hashCode());
        Object $srcAddress = this.getSrcAddress();
        result = result * PRIME + ($srcAddress == null ? 43 : $srcAddress.hashCode());
        Object $destName = this.getDestName();
        result = result * PRIME + ($destName == null ? 43 : $destName.hashCode());
        Object $destPhone = this.getDestPhone();
        result = result * PRIME + ($destPhone == null ? 43 : $destPhone.hashCode());
        Object $destProvince = this.getDestProvince();
        result = result * PRIME + ($destProvince == null ? 43 : $destProvince.hashCode());
        Object $destCity = this.getDestCity();
        // The int products overflow and wrap silently once many fields are folded in. That is
        // expected, and the result may be negative.
        result = result * PRIME + ($destCity == null ? 43 : $destCity.hashCode());
        Object $destDistrict = this.getDestDistrict();
        result = result * PRIME + ($destDistrict == null ? 43 : $destDistrict.hashCode());
        Object $destAddress = this.getDestAddress();
        result = result * PRIME + ($destAddress == null ? 43 : $destAddress.hashCode());
        Object $parcelWeighs = this.getParcelWeighs();
        result = result * PRIME + ($parcelWeighs == null ? 43 : $parcelWeighs.hashCode());
        Object $packagesNo = this.getPackagesNo();
        // Integer.hashCode is the number itself. A count of 2 adds exactly 2 after the multiply,
        // and a null count adds 43, the same as a count of 43.
        result = result * PRIME + ($packagesNo == null ? 43 : $packagesNo.hashCode());
        Object $depositumInfo = this.getDepositumInfo();
        result = result * PRIME + ($depositumInfo == null ? 43 : $depositumInfo.hashCode());
        Object $depositumNo = this.getDepositumNo();
        result = result * PRIME + ($depositumNo == null ? 43 : $depositumNo.hashCode());
        Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        Object $monthlyCard = this.getMonthlyCard();
        result = result * PRIME + ($monthlyCard == null ? 43 : $monthlyCard.hashCode());
        Object $statementValue = this.getStatementValue();
        // Long.hashCode folds the high and low 32 bits together with XOR. Small non-negative
        // amounts such as 500 therefore contribute 500.
        result = result * PRIME + ($statementValue == null ? 43 : $statementValue.hashCode());
        Object $packStandardMoney = this.getPackStandardMoney();
        result = result * PRIME + ($packStandardMoney == null ? 43 : $packStandardMoney.hashCode());
        Object $packIndividuationMoney = this.getPackIndividuationMoney();
        result = result * PRIME + ($packIndividuationMoney == null ? 43 : $packIndividuationMoney.hashCode());
        Object $collectionMoney = this.getCollectionMoney();
        result = result * PRIME + ($collectionMoney == null ? 43 : $collectionMoney.hashCode());
        Object $collectionNo = this.getCollectionNo();
        result = result * PRIME + ($collectionNo == null ? 43 : $collectionNo.hashCode());
        Object $srcCompany = this.getSrcCompany();
        result = result * PRIME + ($srcCompany == null ? 43 : $srcCompany.hashCode());
        Object $signFlag = this.getSignFlag();
        // Boolean.hashCode is 1231 for true and 1237 for false, and a null flag gives 43. All
        // three states of signFlag hash differently.
        result = result * PRIME + ($signFlag == null ? 43 : $signFlag.hashCode());
        Object $productCode = this.getProductCode();
        result = result * PRIME + ($productCode == null ? 43 : $productCode.hashCode());
        Object $takeMedicineIdentityName = this.getTakeMedicineIdentityName();
        result = result * PRIME + ($takeMedicineIdentityName == null ? 43 : $takeMedicineIdentityName.hashCode());
        Object $takeMedicineIdentityValue = this.getTakeMedicineIdentityValue();
        // The last field folded in. After the multiply it is added as is, so it affects the low
        // bits of the result most directly.
        result = result * PRIME + ($takeMedicineIdentityValue == null ? 43 : $takeMedicineIdentityValue.hashCode());
        // For a freshly built order with all fields null, the result is the fixed value reached by
        // applying result*59+43 once per field, starting from 1.
        return result;
    }

    /**
     * Lists every field by name in declaration order, inside the class name and parentheses.
     */
    @Override
    public String toString() {
        // String concatenation prints a null field as the text null. orderDate prints through
        // Date.toString, which uses the JVM's default time zone. Patient name, phone, ID card
        // number and the pickup credential values all appear verbatim, so any log line built from
        // this string contains them.
        return "OrderThirdVO(bspOrderNo=" + this.getBspOrderNo() + ", orderDate=" + this.getOrderDate() + ", payMethod=" + this.getPayMethod() + ", expressType=" + this.getExpressType() + ", patientName=" + this.getPatientName() + ", patientPhone=" + this.getPatientPhone() + ", patientIdentityCardNo=" + this.getPatientIdentityCardNo() + ", srcName=" + this.getSrcName() + ", srcPhone=" + this.getSrcPhone() + ", srcProvince=" + this.getSrcProvince() + ", srcCity=" + this.getSrcCity() + ", srcDistrict=" + this.getSrcDistrict() + ", srcAddress=" + this.getSrcAddress() + ", destName=" + this.getDestName() + ", destPhone=" + this.getDestPhone() + ", destProvince=" + this.getDestProvince() + ", destCity=" + this.getDestCity() + ", destDistrict=" + this.getDestDistrict() + ", destAddress=" + this.getDestAddress() + ", parcelWeighs=" + this.getParcelWeighs() + ", packagesNo=" + this.getPackagesNo() + ", depositumInfo=" + this.getDepositumInfo() + ", depositumNo=" + this.getDepositumNo() + ", remark=" + this.getRemark() + ", monthlyCard=" + this.getMonthlyCard() + ", statementValue=" + this.getStatementValue() + ", packStandardMoney=" + this.getPackStandardMoney() + ", packIndividuationMoney=" + this.getPackIndividuationMoney() + ", collectionMoney=" + this.getCollectionMoney() + ", collectionNo=" + this.getCollectionNo() + ", srcCompany=" + this.getSrcCompany() + ", signFlag=" + this.getSignFlag() + ", productCode=" + this.getProductCode() + ", takeMedicineIdentityName=" + this.getTakeMedicineIdentityName() + ", takeMedicineIdentityValue=" + this.getTakeMedicineIdentityValue() + ")";
    }
}
