/*
 * Holds one result row for a listing of medical orders and prescriptions: doctor, department,
 * patient, amount, codes, times, statuses, order and payment details, pharmacy and review data.
 * Each field is a nullable reference with a plain getter and setter, and nothing is computed,
 * validated or defaulted, so a field stays null until a caller sets it. equals, hashCode and
 * toString read every field through its getter in the same declaration order. As a result, two
 * instances are equal exactly when each pair of fields matches or is null on both sides. The
 * Swagger annotations only document fields for the API description and take no part in these
 * methods.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Mutable value holder with no constructor beyond the implicit no-argument one. Instances are
 * built empty and filled field by field through setters. Any field added here must also be added
 * to equals, hashCode and toString by hand, or instances differing only in that field will compare
 * equal and print the same.
 */
public class ManageListResultDTO {
    /**
     * Compared as text in equals. Two rows with the same identifier but any other differing field
     * are still unequal, because equality spans all fields, not this one alone.
     */
    @ApiModelProperty(value = "医嘱ID")
    private String xId;

    @ApiModelProperty(value = "开单医生")
    private String presDoctorName;

    @ApiModelProperty(value = "科室")
    private String presDeptName;

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /**
     * Held as BigDecimal, so equals and hashCode are sensitive to scale: a price of new
     * BigDecimal("10.0") and one of new BigDecimal("10.00") make two otherwise identical rows
     * unequal.
     */
    @ApiModelProperty(value = "处方金额")
    private BigDecimal price;

    @ApiModelProperty(value = "处方编号")
    private String presCode;

    /**
     * Date is mutable and the setter stores the caller's reference directly. Changing that Date
     * object later changes this row's state, its equality and its hash code.
     */
    @ApiModelProperty(value = "医嘱开单时间")
    private Date xCreateTime;

    @ApiModelProperty(value = "医嘱失效时间")
    private Date failureTime;

    /**
     * Numeric status and the text in mainStatus below are set independently. The class never
     * derives one from the other, so a caller must set both to keep them consistent.
     */
    @ApiModelProperty(value = "医嘱状态值")
    private Integer itemStatus;

    @ApiModelProperty(value = "医嘱状态描述")
    private String mainStatus;

    @ApiModelProperty(value = "更新人")
    private String remarkUser;

    @ApiModelProperty(value = "更新时间")
    private Date lastUpdateTime;

    @ApiModelProperty(value = "患者就诊卡号")
    private String patientNo;

    /**
     * Accepts any Integer, including values other than those listed in the annotation, and null. A
     * null here is distinct from 0 in equals.
     */
    @ApiModelProperty(value = "支付方式:0-在线支付 1-医保卡支付")
    private Integer paymentType;

    /**
     * Has no API documentation annotation, unlike its neighbours, but it takes part in equals,
     * hashCode and toString like every other field.
     */
    private String presOrgan;

    @ApiModelProperty(value = "患者处方号")
    private String hisRecipeNo;

    @ApiModelProperty(value = "订单类型 1 自取订单2 快递订单")
    private Integer orderType;

    /**
     * Stored and compared as a String, unlike the Integer order type above it, so numeric-looking
     * values are matched by exact text.
     */
    @ApiModelProperty(value = "订单类型 1 自取订单2 快递订单")
    private String orderId;

    @ApiModelProperty(value = "药品支付时间")
    private Date payTime;

    @ApiModelProperty(value = "药商名称")
    private String pharmaceuticalCompanyName;

    @ApiModelProperty(value = "药房名称")
    private String storeName;

    /**
     * Only the listed values are described, but any Integer is stored. A null opinion is not
     * treated as the unreviewed value 2: the two compare unequal.
     */
    @ApiModelProperty(value = "点评状态 0:不合理 1:合理 2:未点评")
    private Integer opinion;

    @ApiModelProperty(value = "医嘱来源 0 线上 1 线下 ")
    private Integer mainSourceType;

    @ApiModelProperty(value = "订单状态")
    private Integer orderStatus;

    @ApiModelProperty(value = "处方状态")
    private Integer prescriptionStatus;

    @ApiModelProperty(value = "药房")
    private String pharmacy;

    @ApiModelProperty(value = "药商")
    private String pharmacist;

    @ApiModelProperty(value = "审核药师")
    private String verifier;

    @ApiModelProperty(value = "医嘱接收科室名称")
    private String recDeptName;

    /**
     * Kept as a String rather than a boolean, so equals compares exact text. Two different
     * spellings of the same flag make rows unequal.
     */
    @ApiModelProperty(value = "是否医保处方平台流转")
    private String isYbCirculation;

    /**
     * The letter after get and set is lower case to match the field name xId. The same pattern is
     * used for xCreateTime below, so renaming these accessors changes the property name that
     * JavaBeans-style introspection derives.
     */
    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it alters this row.
     */
    public Date getxCreateTime() {
        return xCreateTime;
    }

    public void setxCreateTime(Date xCreateTime) {
        this.xCreateTime = xCreateTime;
    }

    /**
     * Getters return fields directly with no defaulting. Any of them may return null when the
     * matching setter was never called.
     */
    public String getPresDoctorName() {
        return presDoctorName;
    }

    public String getPresDeptName() {
        return presDeptName;
    }

    public String getPatientName() {
        return patientName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPresCode() {
        return presCode;
    }

    public Date getFailureTime() {
        return failureTime;
    }

    public Integer getItemStatus() {
        return itemStatus;
    }

    public String getMainStatus() {
        return mainStatus;
    }

    public String getRemarkUser() {
        return remarkUser;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public String getPresOrgan() {
        return presOrgan;
    }

    public String getHisRecipeNo() {
        return hisRecipeNo;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public Date getPayTime() {
        return payTime;
    }

    public String getPharmaceuticalCompanyName() {
        return pharmaceuticalCompanyName;
    }

    public String getStoreName() {
        return storeName;
    }

    public Integer getOpinion() {
        return opinion;
    }

    public Integer getMainSourceType() {
        return mainSourceType;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Integer getPrescriptionStatus() {
        return prescriptionStatus;
    }

    public String getPharmacy() {
        return pharmacy;
    }

    public String getPharmacist() {
        return pharmacist;
    }

    public String getVerifier() {
        return verifier;
    }

    public String getRecDeptName() {
        return recDeptName;
    }

    public String getIsYbCirculation() {
        return isYbCirculation;
    }

    /**
     * Setters assign without checks. Passing null clears a field, and setting the same value twice
     * has no further effect.
     */
    public void setPresDoctorName(String presDoctorName) {
        this.presDoctorName = presDoctorName;
    }

    public void setPresDeptName(String presDeptName) {
        this.presDeptName = presDeptName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * Stores the BigDecimal as given, keeping its scale, which matters for equals as noted on the
     * field.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPresCode(String presCode) {
        this.presCode = presCode;
    }

    /**
     * Like every Date setter here, this keeps the caller's object rather than a copy.
     */
    public void setFailureTime(Date failureTime) {
        this.failureTime = failureTime;
    }

    public void setItemStatus(Integer itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setMainStatus(String mainStatus) {
        this.mainStatus = mainStatus;
    }

    public void setRemarkUser(String remarkUser) {
        this.remarkUser = remarkUser;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public void setPresOrgan(String presOrgan) {
        this.presOrgan = presOrgan;
    }

    public void setHisRecipeNo(String hisRecipeNo) {
        this.hisRecipeNo = hisRecipeNo;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setPharmaceuticalCompanyName(String pharmaceuticalCompanyName) {
        this.pharmaceuticalCompanyName = pharmaceuticalCompanyName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setOpinion(Integer opinion) {
        this.opinion = opinion;
    }

    public void setMainSourceType(Integer mainSourceType) {
        this.mainSourceType = mainSourceType;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPrescriptionStatus(Integer prescriptionStatus) {
        this.prescriptionStatus = prescriptionStatus;
    }

    public void setPharmacy(String pharmacy) {
        this.pharmacy = pharmacy;
    }

    public void setPharmacist(String pharmacist) {
        this.pharmacist = pharmacist;
    }

    public void setVerifier(String verifier) {
        this.verifier = verifier;
    }

    public void setRecDeptName(String recDeptName) {
        this.recDeptName = recDeptName;
    }

    public void setIsYbCirculation(String isYbCirculation) {
        this.isYbCirculation = isYbCirculation;
    }

    /**
     * Field-by-field equality over all the fields in declaration order. It returns false at the
     * first mismatch, so the cost is highest for rows that are equal or differ only near the end.
     */
    @Override
    public boolean equals(Object o) {
        // Identity short-cut: an instance is always equal to itself without reading any field.
        if (o == this) return true;
        // Rejects null and unrelated types, since instanceof is false for null. Subclasses pass
        // this check and are screened by canEqual next.
        if (!(o instanceof ManageListResultDTO)) return false;
        final ManageListResultDTO other = (ManageListResultDTO) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type will refuse a plain instance, keeping equals symmetric in both
        // directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$xId = this.getxId();
        final Object other$xId = other.getxId();
        // Null-safe comparison: two nulls count as equal, and a null against a non-null value
        // counts as different. Every later field check follows the same pattern.
        if (this$xId == null ? other$xId != null : !this$xId.equals(other$xId)) return false;
        final Object this$presDoctorName = this.getPresDoctorName();
        final Object other$presDoctorName = other.getPresDoctorName();
        if (this$presDoctorName == null ? other$presDoctorName != null : !this$presDoctorName.equals(other$presDoctorName))
            return false;
        final Object this$presDeptName = this.getPresDeptName();
        final Object other$presDeptName = other.getPresDeptName();
        if (this$presDeptName == null ? other$presDeptName != null : !this$presDeptName.equals(other$presDeptName))
            return false;
        final Object this$patientName = this.getPatientName();
        final Object other$patientName = other.getPatientName();
        if (this$patientName == null ? other$patientName != null : !this$patientName.equals(other$patientName))
            return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        // BigDecimal.equals compares scale as well as value, so 5.0 and 5.00 fail here.
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$presCode = this.getPresCode();
        final Object other$presCode = other.getPresCode();
        if (this$presCode == null ? other$presCode != null : !this$presCode.equals(other$presCode)) return false;
        final Object this$xCreateTime = this.getxCreateTime();
        final Object other$xCreateTime = other.getxCreateTime();
        // Date.equals compares the millisecond instant, so two distinct Date objects for the same
        // moment pass.
        if (this$xCreateTime == null ? other$xCreateTime != null : !this$xCreateTime.equals(other$xCreateTime))
            return false;
        final Object this$failureTime = this.getFailureTime();
        final Object other$failureTime = other.getFailureTime();
        if (this$failureTime == null ? other$failureTime != null : !this$failureTime.equals(other$failureTime))
            return false;
        final Object this$itemStatus = this.getItemStatus();
        final Object other$itemStatus = other.getItemStatus();
        if (this$itemStatus == null ? other$itemStatus != null : !this$itemStatus.equals(other$itemStatus))
            return false;
        final Object this$mainStatus = this.getMainStatus();
        final Object other$mainStatus = other.getMainStatus();
        if (this$mainStatus == null ? other$mainStatus != null : !this$mainStatus.equals(other$mainStatus))
            return false;
        final Object this$remarkUser = this.getRemarkUser();
        final Object other$remarkUser = other.getRemarkUser();
        if (this$remarkUser == null ? other$remarkUser != null : !this$remarkUser.equals(other$remarkUser))
            return false;
        final Object this$lastUpdateTime = this.getLastUpdateTime();
        final Object other$lastUpdateTime = other.getLastUpdateTime();
        if (this$lastUpdateTime == null ? other$lastUpdateTime != null : !this$lastUpdateTime.equals(other$lastUpdateTime))
            return false;
        final Object this$patientNo = this.getPatientNo();
        final Object other$patientNo = other.getPatientNo();
        if (this$patientNo == null ? other$patientNo != null : !this$patientNo.equals(other$patientNo)) return false;
        final Object this$paymentType = this.getPaymentType();
        final Object other$paymentType = other.getPaymentType();
        if (this$paymentType == null ? other$paymentType != null : !this$paymentType.equals(other$paymentType))
            return false;
        final Object this$presOrgan = this.getPresOrgan();
        final Object other$presOrgan = other.getPresOrgan();
        if (this$presOrgan == null ? other$presOrgan != null : !this$presOrgan.equals(other$presOrgan)) return false;
        final Object this$hisRecipeNo = this.getHisRecipeNo();
        final Object other$hisRecipeNo = other.getHisRecipeNo();
        if (this$hisRecipeNo == null ? other$hisRecipeNo != null : !this$hisRecipeNo.equals(other$hisRecipeNo))
            return false;
        final Object this$orderType = this.getOrderType();
        final Object other$orderType = other.getOrderType();
        if (this$orderType == null ? other$orderType != null : !this$orderType.equals(other$orderType)) return false;
        final Object this$orderId = this.getOrderId();
        final Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        final Object this$payTime = this.getPayTime();
        final Object other$payTime = other.getPayTime();
        if (this$payTime == null ? other$payTime != null : !this$payTime.equals(other$payTime)) return false;
        final Object this$pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        final Object other$pharmaceuticalCompanyName = other.getPharmaceuticalCompanyName();
        if (this$pharmaceuticalCompanyName == null ? other$pharmaceuticalCompanyName != null : !this$pharmaceuticalCompanyName.equals(other$pharmaceuticalCompanyName))
            return false;
        final Object this$storeName = this.getStoreName();
        final Object other$storeName = other.getStoreName();
        if (this$storeName == null ? other$storeName != null : !this$storeName.equals(other$storeName)) return false;
        final Object this$opinion = this.getOpinion();
        final Object other$opinion = other.getOpinion();
        if (this$opinion == null ? other$opinion != null : !this$opinion.equals(other$opinion)) return false;
        final Object this$mainSourceType = this.getMainSourceType();
        final Object other$mainSourceType = other.getMainSourceType();
        if (this$mainSourceType == null ? other$mainSourceType != null : !this$mainSourceType.equals(other$mainSourceType))
            return false;
        final Object this$orderStatus = this.getOrderStatus();
        final Object other$orderStatus = other.getOrderStatus();
        if (this$orderStatus == null ? other$orderStatus != null : !this$orderStatus.equals(other$orderStatus))
            return false;
        final Object this$prescriptionStatus = this.getPrescriptionStatus();
        final Object other$prescriptionStatus = other.getPrescriptionStatus();
        if (this$prescriptionStatus == null ? other$prescriptionStatus != null : !this$prescriptionStatus.equals(other$prescriptionStatus))
            return false;
        final Object this$pharmacy = this.getPharmacy();
        final Object other$pharmacy = other.getPharmacy();
        if (this$pharmacy == null ? other$pharmacy != null : !this$pharmacy.equals(other$pharmacy)) return false;
        final Object this$pharmacist = this.getPharmacist();
        final Object other$pharmacist = other.getPharmacist();
        if (this$pharmacist == null ? other$pharmacist != null : !this$pharmacist.equals(other$pharmacist))
            return false;
        final Object this$verifier = this.getVerifier();
        final Object other$verifier = other.getVerifier();
        if (this$verifier == null ? other$verifier != null : !this$verifier.equals(other$verifier)) return false;
        final Object this$recDeptName = this.getRecDeptName();
        final Object other$recDeptName = other.getRecDeptName();
        if (this$recDeptName == null ? other$recDeptName != null : !this$recDeptName.equals(other$recDeptName))
            return false;
        final Object this$isYbCirculation = this.getIsYbCirculation();
        final Object other$isYbCirculation = other.getIsYbCirculation();
        if (this$isYbCirculation == null ? other$isYbCirculation != null : !this$isYbCirculation.equals(other$isYbCirculation))
            return false;
        // Reached only when every field matched under the null-safe rule above.
        return true;
    }

    /**
     * Hook used by equals on both sides. A subclass that adds fields can override it to return
     * true only for its own type, so a base instance and a subclass instance never compare equal.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ManageListResultDTO;
    }

    /**
     * Combines every field compared in equals, so equal instances always yield the same hash.
     * Because fields are mutable, changing one after the row is placed in a hash-based collection
     * moves it to a different hash and the collection may no longer find it.
     */
    @Override
    public int hashCode() {
        // The multiplier mixes each field into the running total, so the same values in different
        // fields give different hashes.
        final int PRIME = 59;
        // With every field null, each step applies result * 59 + 43. The first step gives 1 * 59 +
        // 43 = 102 and the second gives 102 * 59 + 43 = 6061. Int arithmetic wraps silently on
        // overflow, which still gives the same result for the same field values.
        int result = 1;
        final Object $xId = this.getxId();
        // A null field contributes the fixed value 43 instead of calling hashCode, so nulls never
        // throw here.
        result = result * PRIME + ($xId == null ? 43 : $xId.hashCode());
        final Object $presDoctorName = this.getPresDoctorName();
        result = result * PRIME + ($presDoctorName == null ? 43 : $presDoctorName.hashCode());
        final Object $presDeptName = this.getPresDeptName();
        result = result * PRIME + ($presDeptName == null ? 43 : $presDeptName.hashCode());
        final Object $patientName = this.getPatientName();
        result = result * PRIME + ($patientName == null ? 43 : $patientName.hashCode());
        final Object $price = this.getPrice();
        // BigDecimal.hashCode also depends on scale, matching the scale-sensitive equals check on
        // price.
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $presCode = this.getPresCode();
        result = result * PRIME + ($presCode == null ? 43 : $presCode.hashCode());
        final Object $xCreateTime = this.getxCreateTime();
        result = result * PRIME + ($xCreateTime == null ? 43 : $xCreateTime.hashCode());
        final Object $failureTime = this.getFailureTime();
        result = result * PRIME + ($failureTime == null ? 43 : $failureTime.hashCode());
        final Object $itemStatus = this.getItemStatus();
        result = result * PRIME + ($itemStatus == null ? 43 : $itemStatus.hashCode());
        final Object $mainStatus = this.getMainStatus();
        result = result * PRIME + ($mainStatus == null ? 43 : $mainStatus.hashCode());
        final Object $remarkUser = this.getRemarkUser();
        result = result * PRIME + ($remarkUser == null ? 43 : $remarkUser.hashCode());
        final Object $lastUpdateTime = this.getLastUpdateTime();
        result = result * PRIME + ($lastUpdateTime == null ? 43 : $lastUpdateTime.hashCode());
        final Object $patientNo = this.getPatientNo();
        result = result * PRIME + ($patientNo == null ? 43 : $patientNo.hashCode());
        final Object $paymentType = this.getPaymentType();
        result = result * PRIME + ($paymentType == null ? 43 : $paymentType.hashCode());
        final Object $presOrgan = this.getPresOrgan();
        result = result * PRIME + ($presOrgan == null ? 43 : $presOrgan.hashCode());
        final Object $hisRecipeNo = this.getHisRecipeNo();
        result = result * PRIME + ($hisRecipeNo == null ? 43 : $hisRecipeNo.hashCode());
        final Object $orderType = this.getOrderType();
        result = result * PRIME + ($orderType == null ? 43 : $orderType.hashCode());
        final Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        final Object $payTime = this.getPayTime();
        result = result * PRIME + ($payTime == null ? 43 : $payTime.hashCode());
        final Object $pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        result = result * PRIME + ($pharmaceuticalCompanyName == null ? 43 : $pharmaceuticalCompanyName.hashCode());
        final Object $storeName = this.getStoreName();
        result = result * PRIME + ($storeName == null ? 43 : $storeName.hashCode());
        final Object $opinion = this.getOpinion();
        result = result * PRIME + ($opinion == null ? 43 : $opinion.hashCode());
        final Object $mainSourceType = this.getMainSourceType();
        result = result * PRIME + ($mainSourceType == null ? 43 : $mainSourceType.hashCode());
        final Object $orderStatus = this.getOrderStatus();
        result = result * PRIME + ($orderStatus == null ? 43 : $orderStatus.hashCode());
        final Object $prescriptionStatus = this.getPrescriptionStatus();
        result = result * PRIME + ($prescriptionStatus == null ? 43 : $prescriptionStatus.hashCode());
        final Object $pharmacy = this.getPharmacy();
        result = result * PRIME + ($pharmacy == null ? 43 : $pharmacy.hashCode());
        final Object $pharmacist = this.getPharmacist();
        result = result * PRIME + ($pharmacist == null ? 43 : $pharmacist.hashCode());
        final Object $verifier = this.getVerifier();
        result = result * PRIME + ($verifier == null ? 43 : $verifier.hashCode());
        final Object $recDeptName = this.getRecDeptName();
        result = result * PRIME + ($recDeptName == null ? 43 : $recDeptName.hashCode());
        final Object $isYbCirculation = this.getIsYbCirculation();
        result = result * PRIME + ($isYbCirculation == null ? 43 : $isYbCirculation.hashCode());
        // Order matters: swapping two lines above changes the hash for the same data, though it
        // would stay consistent with equals.
        return result;
    }

    /**
     * Text form listing every field as name=value in declaration order. It includes patient name
     * and card number, so anything that logs the object writes those too.
     */
    @Override
    public String toString() {
        // String concatenation prints null fields as the word null. Date values use Date.toString,
        // which formats in the JVM default time zone, so the same row can print differently on
        // machines with different zones.
        return "ManageListResultDTO(xId=" + this.getxId() + ", presDoctorName=" + this.getPresDoctorName() + ", presDeptName=" + this.getPresDeptName() + ", patientName=" + this.getPatientName() + ", price=" + this.getPrice() + ", presCode=" + this.getPresCode() + ", xCreateTime=" + this.getxCreateTime() + ", failureTime=" + this.getFailureTime() + ", itemStatus=" + this.getItemStatus() + ", mainStatus=" + this.getMainStatus() + ", remarkUser=" + this.getRemarkUser() + ", lastUpdateTime=" + this.getLastUpdateTime() + ", patientNo=" + this.getPatientNo() + ", paymentType=" + this.getPaymentType() + ", presOrgan=" + this.getPresOrgan() + ", hisRecipeNo=" + this.getHisRecipeNo() + ", orderType=" + this.getOrderType() + ", orderId=" + this.getOrderId() + ", payTime=" + this.getPayTime() + ", pharmaceuticalCompanyName=" + this.getPharmaceuticalCompanyName() + ", storeName=" + this.getStoreName() + ", opinion=" + this.getOpinion() + ", mainSourceType=" + this.getMainSourceType() + ", orderStatus=" + this.getOrderStatus() + ", prescriptionStatus=" + this.getPrescriptionStatus() + ", pharmacy=" + this.getPharmacy() + ", pharmacist=" + this.getPharmacist() + ", verifier=" + this.getVerifier() + ", recDeptName=" + this.getRecDeptName() + ", isYbCirculation=" + this.getIsYbCirculation() + ")";
    }
}
