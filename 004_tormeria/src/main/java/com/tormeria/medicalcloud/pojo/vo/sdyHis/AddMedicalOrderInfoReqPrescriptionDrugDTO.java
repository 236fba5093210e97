/*
 * Holds one drug line of a prescription as a flat set of 32 string fields, which JAXB maps to and
 * from XML elements and Swagger describes for the API. Values come in through the setters or
 * through JAXB field binding, and go out through the getters or through marshalling. No method
 * parses, converts or checks them, so codes, Y/N flags, amounts and units travel exactly as given.
 * Equality, hashing and the text form each read all 32 fields through their getters. There is no
 * shared state and no call order to follow, and any field may stay null.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AddMedicalOrderInfoReqPrescriptionDrugDTO {

    /**
     * 医嘱号
     **/
    @XmlElement(name = "OrderSn")
    @ApiModelProperty("医嘱号")
    private String orderSn ;

    /**
     * 医嘱代码
     **/
    @XmlElement(name = "OrderCode")
    @ApiModelProperty("医嘱代码")
    private String orderCode ;

    /**
     * 父医嘱号
     **/
    @XmlElement(name = "ParentOrderSn")
    @ApiModelProperty("父医嘱号")
    private String parentOrderSn ;

    /**
     * 是否子医嘱 Y-是/N-否
     **/
    @XmlElement(name = "IsSubOrder")
    @ApiModelProperty("是否子医嘱 Y-是/N-否")
    private String isSubOrder ;

    /**
     * 医嘱内容
     **/
    @XmlElement(name = "OrderContent")
    @ApiModelProperty("医嘱内容")
    private String orderContent ;

    /**
     * 医生说明
     **/
    @XmlElement(name = "DoctorMemo")
    @ApiModelProperty("医生说明")
    private String doctorMemo ;

    /**
     * 药品规格
     **/
    @XmlElement(name = "DrugSpec")
    @ApiModelProperty("药品规格")
    private String drugSpec ;

    /**
     * 自带药 Y-是
     **/
    @XmlElement(name = "SelfDrug")
    @ApiModelProperty("自带药 Y-是")
    private String SelfDrug ;

    /**
     * 特殊煎法代码
     **/
    @XmlElement(name = "DecoctionCode")
    @ApiModelProperty("特殊煎法代码")
    private String decoctionCode ;

    /**
     * 特殊煎法名称
     **/
    @XmlElement(name = "DecoctionName")
    @ApiModelProperty("特殊煎法名称")
    private String decoctionName ;

    /**
     * 剂量
     **/
    @XmlElement(name = "Dose")
    @ApiModelProperty("剂量")
    private String dose ;

    /**
     * 剂量单位代码
     **/
    @XmlElement(name = "DoseUnitCode")
    @ApiModelProperty("剂量单位代码")
    private String doseUnitCode ;

    /**
     * 剂量单位
     **/
    @XmlElement(name = "DoseUnit")
    @ApiModelProperty("剂量单位")
    private String doseUnit ;

    /**
     * 总量
     **/
    @XmlElement(name = "Quantity")
    @ApiModelProperty("总量")
    private String quantity ;

    /**
     * 总量单位
     **/
    @XmlElement(name = "QuantityUnit")
    @ApiModelProperty("总量单位")
    private String quantityUnit ;

    /**
     * 药房代码
     **/
    @XmlElement(name = "DrugStoreCode")
    @ApiModelProperty("药房代码")
    private String drugStoreCode ;

    /**
     * 药房
     **/
    @XmlElement(name = "DrugStore")
    @ApiModelProperty("药房")
    private String drugStore ;

    /**
     * 自费标志（Y-是N-否）
     **/
    @XmlElement(name = "IsSelfFlag")
    @ApiModelProperty("自费标志（Y-是N-否）")
    private String isSelfFlag ;

    /**
     * 是否是出院带药
     **/
    @XmlElement(name = "IsDischarge")
    @ApiModelProperty("是否是出院带药")
    private String isDischarge ;

    /**
     * 限制范围编码
     **/
    @XmlElement(name = "Limit_id")
    @ApiModelProperty("限制范围编码")
    private String limitId ;

    /**
     * 限制方式  1-限诊断2-限选项
     **/
    @XmlElement(name = "Limit_type")
    @ApiModelProperty("限制方式 1-限诊断2-限选项")
    private String limitType ;

    /**
     * 限选项编码
     **/
    @XmlElement(name = "Xz_code")
    @ApiModelProperty("限选项编码")
    private String xzCode ;

    /**
     * 限选项名称
     **/
    @XmlElement(name = "Xz_comment")
    @ApiModelProperty("限选项名称")
    private String xzComment ;

    /**
     * 公费自费标记 1-自费9-公费
     **/
    @XmlElement(name = "Type")
    @ApiModelProperty("公费自费标记 1-自费9-公费")
    private String type ;

    /**
     * 药品分装序号
     **/
    @XmlElement(name = "serial")
    @ApiModelProperty("药品分装序号")
    private String serial ;

    /**
     *途径代码
     */
    @XmlElement(name = "RouteCode")
    @ApiModelProperty("途径代码")
    private String routeCode;

    /**
     *途径名称
     */
    @XmlElement(name = "RouteName")
    @ApiModelProperty("途径名称")
    private String routeName;

    /**
     *频率代码
     */
    @XmlElement(name = "FrequencyCode")
    @ApiModelProperty("频率代码")
    private String frequencyCode;

    /**
     *频率名称
     */
    @XmlElement(name = "FrequencyName")
    @ApiModelProperty("频率名称")
    private String frequencyName;

    /**
     *天数
     */
    @XmlElement(name = "Days")
    @ApiModelProperty("天数")
    private String days;

    /**
     *皮试信息
     */
    @XmlElement(name = "SkinInfo")
    @ApiModelProperty("皮试信息")
    private String skinInfo;

    /**
     *处方药品组号【第一组、第二组、第三组、第四组、第五组等】
     */
    @XmlElement(name = "DrugGroup")
    @ApiModelProperty("处方药品组号【第一组、第二组、第三组、第四组、第五组等】")
    private String drugGroup;

    /**
     * Each getter returns its field unchanged, including null when the field was never set or the
     * XML element was absent. equals, hashCode and toString read the fields only through these
     * getters, so overriding one in a subclass changes what those three methods see.
     */
    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getParentOrderSn() {
        return parentOrderSn;
    }

    public String getIsSubOrder() {
        return isSubOrder;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public String getDoctorMemo() {
        return doctorMemo;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    /**
     * The backing field is spelled with a capital S, but the getter name follows the usual
     * lower-case property form. JavaBeans-based tools therefore see a property named selfDrug,
     * while toString prints the raw field spelling SelfDrug and XML uses the SelfDrug element
     * name.
     */
    public String getSelfDrug() {
        return SelfDrug;
    }

    public String getDecoctionCode() {
        return decoctionCode;
    }

    public String getDecoctionName() {
        return decoctionName;
    }

    public String getDose() {
        return dose;
    }

    public String getDoseUnitCode() {
        return doseUnitCode;
    }

    public String getDoseUnit() {
        return doseUnit;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public String getDrugStoreCode() {
        return drugStoreCode;
    }

    public String getDrugStore() {
        return drugStore;
    }

    public String getIsSelfFlag() {
        return isSelfFlag;
    }

    public String getIsDischarge() {
        return isDischarge;
    }

    public String getLimitId() {
        return limitId;
    }

    public String getLimitType() {
        return limitType;
    }

    public String getXzCode() {
        return xzCode;
    }

    public String getXzComment() {
        return xzComment;
    }

    public String getType() {
        return type;
    }

    public String getSerial() {
        return serial;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getFrequencyCode() {
        return frequencyCode;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public String getDays() {
        return days;
    }

    public String getSkinInfo() {
        return skinInfo;
    }

    public String getDrugGroup() {
        return drugGroup;
    }

    /**
     * Setters store the argument as is, with no trimming, validation or null check. An empty
     * string and null are kept as distinct values, and equals and hashCode later treat them as
     * different.
     */
    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setParentOrderSn(String parentOrderSn) {
        this.parentOrderSn = parentOrderSn;
    }

    public void setIsSubOrder(String isSubOrder) {
        this.isSubOrder = isSubOrder;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public void setDoctorMemo(String doctorMemo) {
        this.doctorMemo = doctorMemo;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    /**
     * Because the parameter has the same name as the field, the this qualifier is what makes the
     * assignment reach the field. Without it, the parameter would simply be assigned to itself.
     */
    public void setSelfDrug(String SelfDrug) {
        this.SelfDrug = SelfDrug;
    }

    public void setDecoctionCode(String decoctionCode) {
        this.decoctionCode = decoctionCode;
    }

    public void setDecoctionName(String decoctionName) {
        this.decoctionName = decoctionName;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public void setDoseUnitCode(String doseUnitCode) {
        this.doseUnitCode = doseUnitCode;
    }

    public void setDoseUnit(String doseUnit) {
        this.doseUnit = doseUnit;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public void setDrugStoreCode(String drugStoreCode) {
        this.drugStoreCode = drugStoreCode;
    }

    public void setDrugStore(String drugStore) {
        this.drugStore = drugStore;
    }

    public void setIsSelfFlag(String isSelfFlag) {
        this.isSelfFlag = isSelfFlag;
    }

    public void setIsDischarge(String isDischarge) {
        this.isDischarge = isDischarge;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public void setXzCode(String xzCode) {
        this.xzCode = xzCode;
    }

    public void setXzComment(String xzComment) {
        this.xzComment = xzComment;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setFrequencyCode(String frequencyCode) {
        this.frequencyCode = frequencyCode;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setSkinInfo(String skinInfo) {
        this.skinInfo = skinInfo;
    }

    public void setDrugGroup(String drugGroup) {
        this.drugGroup = drugGroup;
    }

    /**
     * Two instances are equal only when all 32 fields match pairwise under String.equals, checked
     * in declaration order. The method returns false at the first field that differs. The
     * comparison is case-sensitive and exact, so "Y" and "y" differ, and so do " 1" and "1".
     */
    @Override
    public boolean equals(final Object o) {
        // The identity shortcut returns true at once when an object is compared with itself,
        // skipping all 32 field comparisons.
        if (o == this) return true;
        // The instanceof test also rejects null, since null is never an instance of any type, so
        // equals(null) returns false without throwing.
        if (!(o instanceof AddMedicalOrderInfoReqPrescriptionDrugDTO)) return false;
        final AddMedicalOrderInfoReqPrescriptionDrugDTO other = (AddMedicalOrderInfoReqPrescriptionDrugDTO) o;
        // This asks the other object whether it accepts this one as a peer. It keeps the relation
        // symmetric when a subclass overrides canEqual to accept only its own kind. Example: if
        // base.equals(sub) reached this point, sub.canEqual(base) would return false, matching
        // sub.equals(base).
        if (!other.canEqual((Object) this)) return false;
        final Object this$orderSn = this.getOrderSn();
        final Object other$orderSn = other.getOrderSn();
        // This null-safe pattern is repeated for every field. When this side is null, the fields
        // match only if the other side is also null. Otherwise String.equals decides, so a null on
        // the other side gives a mismatch rather than an exception.
        if (this$orderSn == null ? other$orderSn != null : !this$orderSn.equals(other$orderSn)) return false;
        final Object this$orderCode = this.getOrderCode();
        final Object other$orderCode = other.getOrderCode();
        if (this$orderCode == null ? other$orderCode != null : !this$orderCode.equals(other$orderCode)) return false;
        final Object this$parentOrderSn = this.getParentOrderSn();
        final Object other$parentOrderSn = other.getParentOrderSn();
        if (this$parentOrderSn == null ? other$parentOrderSn != null : !this$parentOrderSn.equals(other$parentOrderSn))
            return false;
        final Object this$isSubOrder = this.getIsSubOrder();
        final Object other$isSubOrder = other.getIsSubOrder();
        if (this$isSubOrder == null ? other$isSubOrder != null : !this$isSubOrder.equals(other$isSubOrder)) return false;
        final Object this$orderContent = this.getOrderContent();
        final Object other$orderContent = other.getOrderContent();
        if (this$orderContent == null ? other$orderContent != null : !this$orderContent.equals(other$orderContent))
            return false;
        final Object this$doctorMemo = this.getDoctorMemo();
        final Object other$doctorMemo = other.getDoctorMemo();
        if (this$doctorMemo == null ? other$doctorMemo != null : !this$doctorMemo.equals(other$doctorMemo))
            return false;
        final Object this$drugSpec = this.getDrugSpec();
        final Object other$drugSpec = other.getDrugSpec();
        if (this$drugSpec == null ? other$drugSpec != null : !this$drugSpec.equals(other$drugSpec)) return false;
        final Object this$SelfDrug = this.getSelfDrug();
        final Object other$SelfDrug = other.getSelfDrug();
        if (this$SelfDrug == null ? other$SelfDrug != null : !this$SelfDrug.equals(other$SelfDrug)) return false;
        final Object this$decoctionCode = this.getDecoctionCode();
        final Object other$decoctionCode = other.getDecoctionCode();
        if (this$decoctionCode == null ? other$decoctionCode != null : !this$decoctionCode.equals(other$decoctionCode))
            return false;
        final Object this$decoctionName = this.getDecoctionName();
        final Object other$decoctionName = other.getDecoctionName();
        if (this$decoctionName == null ? other$decoctionName != null : !this$decoctionName.equals(other$decoctionName))
            return false;
        // Dose is kept as text, so numerically equal amounts written differently, such as "1" and
        // "1.0", make two otherwise identical objects unequal. Any numeric comparison has to
        // happen outside this class.
        final Object this$dose = this.getDose();
        final Object other$dose = other.getDose();
        if (this$dose == null ? other$dose != null : !this$dose.equals(other$dose)) return false;
        final Object this$doseUnitCode = this.getDoseUnitCode();
        final Object other$doseUnitCode = other.getDoseUnitCode();
        if (this$doseUnitCode == null ? other$doseUnitCode != null : !this$doseUnitCode.equals(other$doseUnitCode))
            return false;
        final Object this$doseUnit = this.getDoseUnit();
        final Object other$doseUnit = other.getDoseUnit();
        if (this$doseUnit == null ? other$doseUnit != null : !this$doseUnit.equals(other$doseUnit)) return false;
        // Quantity follows the same textual rule as dose. "10" and "010" count as different values
        // here.
        final Object this$quantity = this.getQuantity();
        final Object other$quantity = other.getQuantity();
        if (this$quantity == null ? other$quantity != null : !this$quantity.equals(other$quantity)) return false;
        final Object this$quantityUnit = this.getQuantityUnit();
        final Object other$quantityUnit = other.getQuantityUnit();
        if (this$quantityUnit == null ? other$quantityUnit != null : !this$quantityUnit.equals(other$quantityUnit))
            return false;
        final Object this$drugStoreCode = this.getDrugStoreCode();
        final Object other$drugStoreCode = other.getDrugStoreCode();
        if (this$drugStoreCode == null ? other$drugStoreCode != null : !this$drugStoreCode.equals(other$drugStoreCode))
            return false;
        final Object this$drugStore = this.getDrugStore();
        final Object other$drugStore = other.getDrugStore();
        if (this$drugStore == null ? other$drugStore != null : !this$drugStore.equals(other$drugStore)) return false;
        final Object this$isSelfFlag = this.getIsSelfFlag();
        final Object other$isSelfFlag = other.getIsSelfFlag();
        if (this$isSelfFlag == null ? other$isSelfFlag != null : !this$isSelfFlag.equals(other$isSelfFlag))
            return false;
        final Object this$isDischarge = this.getIsDischarge();
        final Object other$isDischarge = other.getIsDischarge();
        if (this$isDischarge == null ? other$isDischarge != null : !this$isDischarge.equals(other$isDischarge))
            return false;
        final Object this$limitId = this.getLimitId();
        final Object other$limitId = other.getLimitId();
        if (this$limitId == null ? other$limitId != null : !this$limitId.equals(other$limitId)) return false;
        final Object this$limitType = this.getLimitType();
        final Object other$limitType = other.getLimitType();
        if (this$limitType == null ? other$limitType != null : !this$limitType.equals(other$limitType)) return false;
        final Object this$xzCode = this.getXzCode();
        final Object other$xzCode = other.getXzCode();
        if (this$xzCode == null ? other$xzCode != null : !this$xzCode.equals(other$xzCode)) return false;
        final Object this$xzComment = this.getXzComment();
        final Object other$xzComment = other.getXzComment();
        if (this$xzComment == null ? other$xzComment != null : !this$xzComment.equals(other$xzComment)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$serial = this.getSerial();
        final Object other$serial = other.getSerial();
        if (this$serial == null ? other$serial != null : !this$serial.equals(other$serial)) return false;
        final Object this$routeCode = this.getRouteCode();
        final Object other$routeCode = other.getRouteCode();
        if (this$routeCode == null ? other$routeCode != null : !this$routeCode.equals(other$routeCode)) return false;
        final Object this$routeName = this.getRouteName();
        final Object other$routeName = other.getRouteName();
        if (this$routeName == null ? other$routeName != null : !this$routeName.equals(other$routeName)) return false;
        final Object this$frequencyCode = this.getFrequencyCode();
        final Object other$frequencyCode = other.getFrequencyCode();
        if (this$frequencyCode == null ? other$frequencyCode != null : !this$frequencyCode.equals(other$frequencyCode))
            return false;
        final Object this$frequencyName = this.getFrequencyName();
        final Object other$frequencyName = other.getFrequencyName();
        if (this$frequencyName == null ? other$frequencyName != null : !this$frequencyName.equals(other$frequencyName))
            return false;
        // Days is compared as a string as well. "7" and "07" do not match, even though they would
        // parse to the same number.
        final Object this$days = this.getDays();
        final Object other$days = other.getDays();
        if (this$days == null ? other$days != null : !this$days.equals(other$days)) return false;
        final Object this$skinInfo = this.getSkinInfo();
        final Object other$skinInfo = other.getSkinInfo();
        if (this$skinInfo == null ? other$skinInfo != null : !this$skinInfo.equals(other$skinInfo)) return false;
        final Object this$drugGroup = this.getDrugGroup();
        final Object other$drugGroup = other.getDrugGroup();
        if (this$drugGroup == null ? other$drugGroup != null : !this$drugGroup.equals(other$drugGroup)) return false;
        // The method reaches true only after every one of the 32 field checks has passed. A field
        // added to the class must be checked here, and also hashed in hashCode. Otherwise equal
        // objects could produce different hash codes, or differing objects could compare equal.
        return true;
    }

    /**
     * This accepts any instance of this class or a subclass. A subclass that adds fields of its
     * own would override it so that base instances cannot compare equal to it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AddMedicalOrderInfoReqPrescriptionDrugDTO;
    }

    /**
     * The hash folds all 32 fields in the same order that equals compares them. Objects that are
     * equal therefore produce the same hash, which HashMap and HashSet lookups depend on.
     */
    @Override
    public int hashCode() {
        // The multiplier spreads each field's contribution across the result, so the same values
        // placed in different fields give different hashes.
        final int PRIME = 59;
        // Starting from 1 instead of 0 means a leading null field still changes the result.
        int result = 1;
        final Object $orderSn = this.getOrderSn();
        // A null field contributes 43 instead of calling hashCode on null. With only this field
        // null, the result is 1 * 59 + 43 = 102. If the next field is also null, it becomes 102 *
        // 59 + 43 = 6061. Int arithmetic wraps on overflow across the 32 steps, which Java
        // defines, so the hash stays deterministic.
        result = result * PRIME + ($orderSn == null ? 43 : $orderSn.hashCode());
        final Object $orderCode = this.getOrderCode();
        result = result * PRIME + ($orderCode == null ? 43 : $orderCode.hashCode());
        final Object $parentOrderSn = this.getParentOrderSn();
        result = result * PRIME + ($parentOrderSn == null ? 43 : $parentOrderSn.hashCode());
        final Object $isSubOrder = this.getIsSubOrder();
        result = result * PRIME + ($isSubOrder == null ? 43 : $isSubOrder.hashCode());
        final Object $orderContent = this.getOrderContent();
        result = result * PRIME + ($orderContent == null ? 43 : $orderContent.hashCode());
        final Object $doctorMemo = this.getDoctorMemo();
        result = result * PRIME + ($doctorMemo == null ? 43 : $doctorMemo.hashCode());
        final Object $drugSpec = this.getDrugSpec();
        result = result * PRIME + ($drugSpec == null ? 43 : $drugSpec.hashCode());
        final Object $SelfDrug = this.getSelfDrug();
        // The SelfDrug value is mixed in at the same position it holds in equals, right after
        // drugSpec, so both methods cover the same set of fields.
        result = result * PRIME + ($SelfDrug == null ? 43 : $SelfDrug.hashCode());
        final Object $decoctionCode = this.getDecoctionCode();
        result = result * PRIME + ($decoctionCode == null ? 43 : $decoctionCode.hashCode());
        final Object $decoctionName = this.getDecoctionName();
        result = result * PRIME + ($decoctionName == null ? 43 : $decoctionName.hashCode());
        final Object $dose = this.getDose();
        result = result * PRIME + ($dose == null ? 43 : $dose.hashCode());
        final Object $doseUnitCode = this.getDoseUnitCode();
        result = result * PRIME + ($doseUnitCode == null ? 43 : $doseUnitCode.hashCode());
        final Object $doseUnit = this.getDoseUnit();
        result = result * PRIME + ($doseUnit == null ? 43 : $doseUnit.hashCode());
        final Object $quantity = this.getQuantity();
        result = result * PRIME + ($quantity == null ? 43 : $quantity.hashCode());
        final Object $quantityUnit = this.getQuantityUnit();
        result = result * PRIME + ($quantityUnit == null ? 43 : $quantityUnit.hashCode());
        final Object $drugStoreCode = this.getDrugStoreCode();
        result = result * PRIME + ($drugStoreCode == null ? 43 : $drugStoreCode.hashCode());
        final Object $drugStore = this.getDrugStore();
        result = result * PRIME + ($drugStore == null ? 43 : $drugStore.hashCode());
        final Object $isSelfFlag = this.getIsSelfFlag();
        result = result * PRIME + ($isSelfFlag == null ? 43 : $isSelfFlag.hashCode());
        final Object $isDischarge = this.getIsDischarge();
        result = result * PRIME + ($isDischarge == null ? 43 : $isDischarge.hashCode());
        final Object $limitId = this.getLimitId();
        result = result * PRIME + ($limitId == null ? 43 : $limitId.hashCode());
        final Object $limitType = this.getLimitType();
        result = result * PRIME + ($limitType == null ? 43 : $limitType.hashCode());
        final Object $xzCode = this.getXzCode();
        result = result * PRIME + ($xzCode == null ? 43 : $xzCode.hashCode());
        final Object $xzComment = this.getXzComment();
        result = result * PRIME + ($xzComment == null ? 43 : $xzComment.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $serial = this.getSerial();
        result = result * PRIME + ($serial == null ? 43 : $serial.hashCode());
        final Object $routeCode = this.getRouteCode();
        result = result * PRIME + ($routeCode == null ? 43 : $routeCode.hashCode());
        final Object $routeName = this.getRouteName();
        result = result * PRIME + ($routeName == null ? 43 : $routeName.hashCode());
        final Object $frequencyCode = this.getFrequencyCode();
        result = result * PRIME + ($frequencyCode == null ? 43 : $frequencyCode.hashCode());
        final Object $frequencyName = this.getFrequencyName();
        result = result * PRIME + ($frequencyName == null ? 43 : $frequencyName.hashCode());
        final Object $days = this.getDays();
        result = result * PRIME + ($days == null ? 43 : $days.hashCode());
        final Object $skinInfo = this.getSkinInfo();
        result = result * PRIME + ($skinInfo == null ? 43 : $skinInfo.hashCode());
        final Object $drugGroup = this.getDrugGroup();
        result = result * PRIME + ($drugGroup == null ? 43 : $drugGroup.hashCode());
        // The result is returned after the last field, drugGroup. Because the hash depends on
        // every field, changing any setter value after the object is stored in a hash-based
        // collection leaves the stored entry under its old hash.
        return result;
    }

    /**
     * The text form lists every field by name with its current value, in declaration order, inside
     * the class name and parentheses.
     */
    @Override
    public String toString() {
        // String concatenation prints an unset field as the text null, so a missing value and the
        // literal string "null" look the same in this output. The output includes every field,
        // free-text fields such as orderContent and doctorMemo among them, exactly as stored.
        return "AddMedicalOrderInfoReqPrescriptionDrugDTO(orderSn=" + this.getOrderSn() + ", orderCode=" + this.getOrderCode() + ", parentOrderSn=" + this.getParentOrderSn() + ", isSubOrder=" + this.getIsSubOrder() + ", orderContent=" + this.getOrderContent() + ", doctorMemo=" + this.getDoctorMemo() + ", drugSpec=" + this.getDrugSpec() + ", SelfDrug=" + this.getSelfDrug() + ", decoctionCode=" + this.getDecoctionCode() + ", decoctionName=" + this.getDecoctionName() + ", dose=" + this.getDose() + ", doseUnitCode=" + this.getDoseUnitCode() + ", doseUnit=" + this.getDoseUnit() + ", quantity=" + this.getQuantity() + ", quantityUnit=" + this.getQuantityUnit() + ", drugStoreCode=" + this.getDrugStoreCode() + ", drugStore=" + this.getDrugStore() + ", isSelfFlag=" + this.getIsSelfFlag() + ", isDischarge=" + this.getIsDischarge() + ", limitId=" + this.getLimitId() + ", limitType=" + this.getLimitType() + ", xzCode=" + this.getXzCode() + ", xzComment=" + this.getXzComment() + ", type=" + this.getType() + ", serial=" + this.getSerial() + ", routeCode=" + this.getRouteCode() + ", routeName=" + this.getRouteName() + ", frequencyCode=" + this.getFrequencyCode() + ", frequencyName=" + this.getFrequencyName() + ", days=" + this.getDays() + ", skinInfo=" + this.getSkinInfo() + ", drugGroup=" + this.getDrugGroup() + ")";
    }
}
