/*
 * Holds one drug line of a prescription detail result as a plain mutable bean: prescription and
 * status fields, patient, prescribing and verifying doctor, store and drug details, dosage text,
 * quantity and prices, and a few trailing fields. Values go in through the setters and come out
 * through the getters, with no constructor logic, validation or derived values, so any field may
 * be null and totalPrice is never computed from amount and unitPrice. equals, hashCode and
 * toString each read every field through its getter, in declaration order, so two instances
 * compare equal only when all fields match. canEqual lets a subclass take part in equals without
 * breaking symmetry.
 */
package com.tormeria.medicalcloud.pojo.dto;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Has only the implicit no-argument constructor, so a fresh instance has every field null until
 * the setters run; callers fill it field by field, and nothing in the class checks that it has
 * been filled completely.
 */
public class QueryDrugDetailDto {
    /**
     * Plain String key that counts in equality like every other field, so two instances with the
     * same id but any other field differing are not equal.
     */
    private String id;

    /**
     * A mutable java.util.Date kept by reference: the setter stores the caller's object and the
     * getter hands out that same object, so calling setTime on either side changes this bean, its
     * hashCode and its equals results. Unlike recipeDate, which is held as a String, this field
     * holds an actual instant.
     */
    private Date xCreateTime;
    /**
     * 处方单号
     */
    private String presCode;
    /**
     * 处方状态
     */
    private Integer itemStatus;
    /**
     * 患者姓名
     */
    private String patientName;
    /**
     * 患者性别
     */
    private Short patientGender;
    /**
     * 患者年龄
     */
    private String patientAge;
    /**
     * 患者hisID
     */
    private String patientNo;
    /**
     * 患者手机号
     */
    private String patientPhone;
    /**
     * 患者证件号
     */
    private String patientCredNo;
    /**
     * 开方医生
     */
    private String presDoctorName;
    /**
     * 开方医生hisID
     */
    private String presDoctorCode;
    /**
     * 开方医生手机号
     */
    private String presDoctorPhone;
    /**
     * 所属医院
     */
    private String presOrganName;
    /**
     * 所属科室
     */
    private String presDeptName;
    /**
     * 开单时间
     */
    private String recipeDate;
    /**
     * 审方医生
     */
    private String verifier;
    /**
     * 审方医生hisID
     */
    private String verifierCode;
    /**
     * 审方医生手机号
     */
    private String verifierPhone;
    /**
     * 审方医生所属科室
     */
    private String verifierDeptName;
    /**
     * 仓库名
     */
    private String storeName;
    /**
     * 商品所属企业名
     */
    private String pharmaceuticalCompanyName;
    /**
     * 药品名称
     */
    private String drugName;
    /**
     * 药品规格
     */
    private String drugSpec;
    /**
     * 厂家
     */
    private String manufacturer;
    /**
     * 单次剂量
     */
    private String singleDose;
    /**
     * 剂量单位
     */
    private String measureUnit;
    /**
     * 用法
     */
    private String usageDesc;
    /**
     * 频次名称
     */
    private String frequencyDesc;
    /**
     * 数量
     */
    private BigDecimal amount;
    /**
     * 单价
     */
    private BigDecimal unitPrice;
    /**
     * 总价
     */
    private BigDecimal totalPrice;

    /**
     * The trailing fields below carry no description; like the rest, they accept any value
     * including null, no other logic in this class reads them, and they join equals, hashCode and
     * toString after totalPrice.
     */
    private String bankTradeNo;

    /**
     * Held as a nullable Integer with no range check, so any int or null can be set; equals
     * compares it with Integer.equals, so a value of 1 and a null value differ.
     */
    private Integer opinion;

    /**
     * Free text stored as given; an empty string and null are different values to equals and
     * hashCode.
     */
    private String commentInfo;

    private String remark;

    /**
     * Every getter returns the stored reference directly, with no copy and no default. Because
     * equals, hashCode and toString call the getters rather than reading the fields, a subclass
     * that overrides a getter changes what those three methods see.
     */
    public String getId() {
        return id;
    }

    /**
     * Under the JavaBeans naming rule, a getter whose name continues with two capitals, as
     * getXCreateTime does, yields the property name XCreateTime rather than xCreateTime, so tools
     * that work from bean properties see that name for this field.
     */
    public Date getXCreateTime() {
        return xCreateTime;
    }


    public String getPresCode() {
        return presCode;
    }

    /**
     * Returns the boxed status, possibly null; nothing in this class ties it to a fixed set of
     * values.
     */
    public Integer getItemStatus() {
        return itemStatus;
    }

    public String getPatientName() {
        return patientName;
    }

    /**
     * Returned as a boxed Short that may be null, so unboxing it to a short throws
     * NullPointerException when no gender was set.
     */
    public Short getPatientGender() {
        return patientGender;
    }

    /**
     * Age is text, not a number, so equals compares it character by character: "30" and "30 " are
     * different values.
     */
    public String getPatientAge() {
        return patientAge;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public String getPatientCredNo() {
        return patientCredNo;
    }

    public String getPresDoctorName() {
        return presDoctorName;
    }

    public String getPresDoctorCode() {
        return presDoctorCode;
    }

    public String getPresDoctorPhone() {
        return presDoctorPhone;
    }

    public String getPresOrganName() {
        return presOrganName;
    }

    public String getPresDeptName() {
        return presDeptName;
    }

    /**
     * Returns whatever String was set, with no parsing or format check, so sorting beans by this
     * value orders them as text rather than by time.
     */
    public String getRecipeDate() {
        return recipeDate;
    }

    public String getVerifier() {
        return verifier;
    }

    public String getVerifierCode() {
        return verifierCode;
    }

    public String getVerifierPhone() {
        return verifierPhone;
    }

    public String getVerifierDeptName() {
        return verifierDeptName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getPharmaceuticalCompanyName() {
        return pharmaceuticalCompanyName;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getSingleDose() {
        return singleDose;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public String getUsageDesc() {
        return usageDesc;
    }

    public String getFrequencyDesc() {
        return frequencyDesc;
    }

    /**
     * BigDecimal cannot be changed after creation, so handing out the stored reference does not
     * let a caller alter this bean's amount, unlike the Date returned by getXCreateTime.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    /**
     * Returns only the value last passed to setTotalPrice; it is not recalculated from getAmount
     * and getUnitPrice.
     */
    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public String getBankTradeNo() {
        return bankTradeNo;
    }

    public Integer getOpinion() {
        return opinion;
    }

    public String getCommentInfo() {
        return commentInfo;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Setters store the argument as given, null included, with no trimming, validation or copying,
     * and return nothing, so calls cannot be chained; the order in which they are called does not
     * affect the result.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the caller's Date itself; later changes the caller makes to that object show up here
     * and shift hashCode, so a bean held in a HashSet or used as a HashMap key can then no longer
     * be found.
     */
    public void setXCreateTime(Date xCreateTime) {
        this.xCreateTime = xCreateTime;
    }

    public void setPresCode(String presCode) {
        this.presCode = presCode;
    }

    public void setItemStatus(Integer itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * Any Short is accepted; nothing limits gender to a set of codes.
     */
    public void setPatientGender(Short patientGender) {
        this.patientGender = patientGender;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setPatientCredNo(String patientCredNo) {
        this.patientCredNo = patientCredNo;
    }

    public void setPresDoctorName(String presDoctorName) {
        this.presDoctorName = presDoctorName;
    }

    public void setPresDoctorCode(String presDoctorCode) {
        this.presDoctorCode = presDoctorCode;
    }

    public void setPresDoctorPhone(String presDoctorPhone) {
        this.presDoctorPhone = presDoctorPhone;
    }

    public void setPresOrganName(String presOrganName) {
        this.presOrganName = presOrganName;
    }

    public void setPresDeptName(String presDeptName) {
        this.presDeptName = presDeptName;
    }

    public void setRecipeDate(String recipeDate) {
        this.recipeDate = recipeDate;
    }

    public void setVerifier(String verifier) {
        this.verifier = verifier;
    }

    public void setVerifierCode(String verifierCode) {
        this.verifierCode = verifierCode;
    }

    public void setVerifierPhone(String verifierPhone) {
        this.verifierPhone = verifierPhone;
    }

    public void setVerifierDeptName(String verifierDeptName) {
        this.verifierDeptName = verifierDeptName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setPharmaceuticalCompanyName(String pharmaceuticalCompanyName) {
        this.pharmaceuticalCompanyName = pharmaceuticalCompanyName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setSingleDose(String singleDose) {
        this.singleDose = singleDose;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setUsageDesc(String usageDesc) {
        this.usageDesc = usageDesc;
    }

    public void setFrequencyDesc(String frequencyDesc) {
        this.frequencyDesc = frequencyDesc;
    }

    /**
     * Setting amount leaves totalPrice alone: with unitPrice 2.50, calling setAmount(new
     * BigDecimal("3")) does not make getTotalPrice return 7.50, so the caller has to set the total
     * as well.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Stored independently of amount and unitPrice, so the three values can disagree when callers
     * set them inconsistently.
     */
    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setBankTradeNo(String bankTradeNo) {
        this.bankTradeNo = bankTradeNo;
    }

    public void setOpinion(Integer opinion) {
        this.opinion = opinion;
    }

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Compares field by field in declaration order and returns at the first difference, so beans
     * that differ in an early field are rejected quickly; every field counts, including id and the
     * free-text fields.
     */
    @Override
    public boolean equals(final Object o) {
        // The same reference returns true at once without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here rather than throwing; a
        // subclass instance passes this test.
        if (!(o instanceof QueryDrugDetailDto)) return false;
        final QueryDrugDetailDto other = (QueryDrugDetailDto) o;
        // Asks the other object whether it accepts this one: if a subclass overrides canEqual to
        // require its own type, a base instance and a subclass instance are unequal in both
        // directions, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Null-aware comparison repeated for every field: two nulls count as equal, one null
        // against one value does not, and otherwise the value's own equals decides; for example,
        // id "7" against null returns false, while null against null moves on to the next field.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$xCreateTime = this.getXCreateTime();
        final Object other$xCreateTime = other.getXCreateTime();
        // Date.equals compares the millisecond instant, so two separate Date objects for the same
        // moment count as equal.
        if (this$xCreateTime == null ? other$xCreateTime != null : !this$xCreateTime.equals(other$xCreateTime))
            return false;
        final Object this$presCode = this.getPresCode();
        final Object other$presCode = other.getPresCode();
        if (this$presCode == null ? other$presCode != null : !this$presCode.equals(other$presCode)) return false;
        final Object this$itemStatus = this.getItemStatus();
        final Object other$itemStatus = other.getItemStatus();
        if (this$itemStatus == null ? other$itemStatus != null : !this$itemStatus.equals(other$itemStatus))
            return false;
        final Object this$patientName = this.getPatientName();
        final Object other$patientName = other.getPatientName();
        if (this$patientName == null ? other$patientName != null : !this$patientName.equals(other$patientName))
            return false;
        final Object this$patientGender = this.getPatientGender();
        final Object other$patientGender = other.getPatientGender();
        // Short.equals is true only for another Short with the same value, so a gender of 1 stored
        // in each bean matches.
        if (this$patientGender == null ? other$patientGender != null : !this$patientGender.equals(other$patientGender))
            return false;
        final Object this$patientAge = this.getPatientAge();
        final Object other$patientAge = other.getPatientAge();
        if (this$patientAge == null ? other$patientAge != null : !this$patientAge.equals(other$patientAge))
            return false;
        final Object this$patientNo = this.getPatientNo();
        final Object other$patientNo = other.getPatientNo();
        if (this$patientNo == null ? other$patientNo != null : !this$patientNo.equals(other$patientNo)) return false;
        final Object this$patientPhone = this.getPatientPhone();
        final Object other$patientPhone = other.getPatientPhone();
        if (this$patientPhone == null ? other$patientPhone != null : !this$patientPhone.equals(other$patientPhone))
            return false;
        final Object this$patientCredNo = this.getPatientCredNo();
        final Object other$patientCredNo = other.getPatientCredNo();
        if (this$patientCredNo == null ? other$patientCredNo != null : !this$patientCredNo.equals(other$patientCredNo))
            return false;
        final Object this$presDoctorName = this.getPresDoctorName();
        final Object other$presDoctorName = other.getPresDoctorName();
        if (this$presDoctorName == null ? other$presDoctorName != null : !this$presDoctorName.equals(other$presDoctorName))
            return false;
        final Object this$presDoctorCode = this.getPresDoctorCode();
        final Object other$presDoctorCode = other.getPresDoctorCode();
        if (this$presDoctorCode == null ? other$presDoctorCode != null : !this$presDoctorCode.equals(other$presDoctorCode))
            return false;
        final Object this$presDoctorPhone = this.getPresDoctorPhone();
        final Object other$presDoctorPhone = other.getPresDoctorPhone();
        if (this$presDoctorPhone == null ? other$presDoctorPhone != null : !this$presDoctorPhone.equals(other$presDoctorPhone))
            return false;
        final Object this$presOrganName = this.getPresOrganName();
        final Object other$presOrganName = other.getPresOrganName();
        if (this$presOrganName == null ? other$presOrganName != null : !this$presOrganName.equals(other$presOrganName))
            return false;
        final Object this$presDeptName = this.getPresDeptName();
        final Object other$presDeptName = other.getPresDeptName();
        if (this$presDeptName == null ? other$presDeptName != null : !this$presDeptName.equals(other$presDeptName))
            return false;
        final Object this$recipeDate = this.getRecipeDate();
        final Object other$recipeDate = other.getRecipeDate();
        if (this$recipeDate == null ? other$recipeDate != null : !this$recipeDate.equals(other$recipeDate))
            return false;
        final Object this$verifier = this.getVerifier();
        final Object other$verifier = other.getVerifier();
        if (this$verifier == null ? other$verifier != null : !this$verifier.equals(other$verifier)) return false;
        final Object this$verifierCode = this.getVerifierCode();
        final Object other$verifierCode = other.getVerifierCode();
        if (this$verifierCode == null ? other$verifierCode != null : !this$verifierCode.equals(other$verifierCode))
            return false;
        final Object this$verifierPhone = this.getVerifierPhone();
        final Object other$verifierPhone = other.getVerifierPhone();
        if (this$verifierPhone == null ? other$verifierPhone != null : !this$verifierPhone.equals(other$verifierPhone))
            return false;
        final Object this$verifierDeptName = this.getVerifierDeptName();
        final Object other$verifierDeptName = other.getVerifierDeptName();
        if (this$verifierDeptName == null ? other$verifierDeptName != null : !this$verifierDeptName.equals(other$verifierDeptName))
            return false;
        final Object this$storeName = this.getStoreName();
        final Object other$storeName = other.getStoreName();
        if (this$storeName == null ? other$storeName != null : !this$storeName.equals(other$storeName)) return false;
        final Object this$pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        final Object other$pharmaceuticalCompanyName = other.getPharmaceuticalCompanyName();
        if (this$pharmaceuticalCompanyName == null ? other$pharmaceuticalCompanyName != null : !this$pharmaceuticalCompanyName.equals(other$pharmaceuticalCompanyName))
            return false;
        final Object this$drugName = this.getDrugName();
        final Object other$drugName = other.getDrugName();
        if (this$drugName == null ? other$drugName != null : !this$drugName.equals(other$drugName)) return false;
        final Object this$drugSpec = this.getDrugSpec();
        final Object other$drugSpec = other.getDrugSpec();
        if (this$drugSpec == null ? other$drugSpec != null : !this$drugSpec.equals(other$drugSpec)) return false;
        final Object this$manufacturer = this.getManufacturer();
        final Object other$manufacturer = other.getManufacturer();
        if (this$manufacturer == null ? other$manufacturer != null : !this$manufacturer.equals(other$manufacturer))
            return false;
        final Object this$singleDose = this.getSingleDose();
        final Object other$singleDose = other.getSingleDose();
        if (this$singleDose == null ? other$singleDose != null : !this$singleDose.equals(other$singleDose))
            return false;
        final Object this$measureUnit = this.getMeasureUnit();
        final Object other$measureUnit = other.getMeasureUnit();
        if (this$measureUnit == null ? other$measureUnit != null : !this$measureUnit.equals(other$measureUnit))
            return false;
        final Object this$usageDesc = this.getUsageDesc();
        final Object other$usageDesc = other.getUsageDesc();
        if (this$usageDesc == null ? other$usageDesc != null : !this$usageDesc.equals(other$usageDesc)) return false;
        final Object this$frequencyDesc = this.getFrequencyDesc();
        final Object other$frequencyDesc = other.getFrequencyDesc();
        if (this$frequencyDesc == null ? other$frequencyDesc != null : !this$frequencyDesc.equals(other$frequencyDesc))
            return false;
        final Object this$amount = this.getAmount();
        final Object other$amount = other.getAmount();
        // BigDecimal.equals also compares scale, so an amount of 2.0 in one bean and 2.00 in the
        // other makes the beans unequal even though compareTo treats them as the same number; the
        // same holds for unitPrice and totalPrice below.
        if (this$amount == null ? other$amount != null : !this$amount.equals(other$amount)) return false;
        final Object this$unitPrice = this.getUnitPrice();
        final Object other$unitPrice = other.getUnitPrice();
        if (this$unitPrice == null ? other$unitPrice != null : !this$unitPrice.equals(other$unitPrice)) return false;
        final Object this$totalPrice = this.getTotalPrice();
        final Object other$totalPrice = other.getTotalPrice();
        if (this$totalPrice == null ? other$totalPrice != null : !this$totalPrice.equals(other$totalPrice))
            return false;
        final Object this$bankTradeNo = this.getBankTradeNo();
        final Object other$bankTradeNo = other.getBankTradeNo();
        if (this$bankTradeNo == null ? other$bankTradeNo != null : !this$bankTradeNo.equals(other$bankTradeNo))
            return false;
        final Object this$opinion = this.getOpinion();
        final Object other$opinion = other.getOpinion();
        if (this$opinion == null ? other$opinion != null : !this$opinion.equals(other$opinion)) return false;
        final Object this$commentInfo = this.getCommentInfo();
        final Object other$commentInfo = other.getCommentInfo();
        if (this$commentInfo == null ? other$commentInfo != null : !this$commentInfo.equals(other$commentInfo))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        // Reached only when every field pair matched under the null-aware rule above.
        return true;
    }

    /**
     * Hook for the symmetric check in equals; a subclass that adds fields to equality should
     * override it to test for its own type, otherwise a base instance can report equality with a
     * subclass instance that holds extra data.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof QueryDrugDetailDto;
    }

    /**
     * Folds every field in the same order that equals compares them, so beans that are equal
     * always hash the same; because the value depends on every mutable field, changing any field
     * of a bean held in a hash-based collection moves it to a different bucket.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 before adding the next field's hash, so
        // field order matters: swapping the values of two fields usually changes the result.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // A null field adds 43 where a hash code would go. With id and xCreateTime both null, the
        // result goes from 1 to 1*59+43 = 102, then to 102*59+43 = 6061; later steps overflow int
        // and wrap around as Java defines, so results can turn negative without any error.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $xCreateTime = this.getXCreateTime();
        result = result * PRIME + ($xCreateTime == null ? 43 : $xCreateTime.hashCode());
        final Object $presCode = this.getPresCode();
        result = result * PRIME + ($presCode == null ? 43 : $presCode.hashCode());
        final Object $itemStatus = this.getItemStatus();
        result = result * PRIME + ($itemStatus == null ? 43 : $itemStatus.hashCode());
        final Object $patientName = this.getPatientName();
        result = result * PRIME + ($patientName == null ? 43 : $patientName.hashCode());
        final Object $patientGender = this.getPatientGender();
        result = result * PRIME + ($patientGender == null ? 43 : $patientGender.hashCode());
        final Object $patientAge = this.getPatientAge();
        result = result * PRIME + ($patientAge == null ? 43 : $patientAge.hashCode());
        final Object $patientNo = this.getPatientNo();
        result = result * PRIME + ($patientNo == null ? 43 : $patientNo.hashCode());
        final Object $patientPhone = this.getPatientPhone();
        result = result * PRIME + ($patientPhone == null ? 43 : $patientPhone.hashCode());
        final Object $patientCredNo = this.getPatientCredNo();
        result = result * PRIME + ($patientCredNo == null ? 43 : $patientCredNo.hashCode());
        final Object $presDoctorName = this.getPresDoctorName();
        result = result * PRIME + ($presDoctorName == null ? 43 : $presDoctorName.hashCode());
        final Object $presDoctorCode = this.getPresDoctorCode();
        result = result * PRIME + ($presDoctorCode == null ? 43 : $presDoctorCode.hashCode());
        final Object $presDoctorPhone = this.getPresDoctorPhone();
        result = result * PRIME + ($presDoctorPhone == null ? 43 : $presDoctorPhone.hashCode());
        final Object $presOrganName = this.getPresOrganName();
        result = result * PRIME + ($presOrganName == null ? 43 : $presOrganName.hashCode());
        final Object $presDeptName = this.getPresDeptName();
        result = result * PRIME + ($presDeptName == null ? 43 : $presDeptName.hashCode());
        final Object $recipeDate = this.getRecipeDate();
        result = result * PRIME + ($recipeDate == null ? 43 : $recipeDate.hashCode());
        final Object $verifier = this.getVerifier();
        result = result * PRIME + ($verifier == null ? 43 : $verifier.hashCode());
        final Object $verifierCode = this.getVerifierCode();
        result = result * PRIME + ($verifierCode == null ? 43 : $verifierCode.hashCode());
        final Object $verifierPhone = this.getVerifierPhone();
        result = result * PRIME + ($verifierPhone == null ? 43 : $verifierPhone.hashCode());
        final Object $verifierDeptName = this.getVerifierDeptName();
        result = result * PRIME + ($verifierDeptName == null ? 43 : $verifierDeptName.hashCode());
        final Object $storeName = this.getStoreName();
        result = result * PRIME + ($storeName == null ? 43 : $storeName.hashCode());
        final Object $pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        result = result * PRIME + ($pharmaceuticalCompanyName == null ? 43 : $pharmaceuticalCompanyName.hashCode());
        final Object $drugName = this.getDrugName();
        result = result * PRIME + ($drugName == null ? 43 : $drugName.hashCode());
        final Object $drugSpec = this.getDrugSpec();
        result = result * PRIME + ($drugSpec == null ? 43 : $drugSpec.hashCode());
        final Object $manufacturer = this.getManufacturer();
        result = result * PRIME + ($manufacturer == null ? 43 : $manufacturer.hashCode());
        final Object $singleDose = this.getSingleDose();
        result = result * PRIME + ($singleDose == null ? 43 : $singleDose.hashCode());
        final Object $measureUnit = this.getMeasureUnit();
        result = result * PRIME + ($measureUnit == null ? 43 : $measureUnit.hashCode());
        final Object $usageDesc = this.getUsageDesc();
        result = result * PRIME + ($usageDesc == null ? 43 : $usageDesc.hashCode());
        final Object $frequencyDesc = this.getFrequencyDesc();
        result = result * PRIME + ($frequencyDesc == null ? 43 : $frequencyDesc.hashCode());
        final Object $amount = this.getAmount();
        // BigDecimal.hashCode depends on scale just as its equals does, so 2.0 and 2.00 hash
        // differently, which stays consistent with the equality check.
        result = result * PRIME + ($amount == null ? 43 : $amount.hashCode());
        final Object $unitPrice = this.getUnitPrice();
        result = result * PRIME + ($unitPrice == null ? 43 : $unitPrice.hashCode());
        final Object $totalPrice = this.getTotalPrice();
        result = result * PRIME + ($totalPrice == null ? 43 : $totalPrice.hashCode());
        final Object $bankTradeNo = this.getBankTradeNo();
        result = result * PRIME + ($bankTradeNo == null ? 43 : $bankTradeNo.hashCode());
        final Object $opinion = this.getOpinion();
        result = result * PRIME + ($opinion == null ? 43 : $opinion.hashCode());
        final Object $commentInfo = this.getCommentInfo();
        result = result * PRIME + ($commentInfo == null ? 43 : $commentInfo.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        // Nothing is cached, so every call walks all the fields again.
        return result;
    }

    /**
     * Builds the text on each call from the getters, so it shows the current field values,
     * including the patient name, phone and credential number as stored.
     */
    @Override
    public String toString() {
        // Format is ClassName(field=value, ...) in declaration order; a null field prints as null,
        // the Date prints through Date.toString in the JVM default time zone, and each BigDecimal
        // prints through BigDecimal.toString, which can use exponent notation such as 1E+3.
        return "QueryDrugDetailDto(id=" + this.getId() + ", xCreateTime=" + this.getXCreateTime() + ", presCode=" + this.getPresCode() + ", itemStatus=" + this.getItemStatus() + ", patientName=" + this.getPatientName() + ", patientGender=" + this.getPatientGender() + ", patientAge=" + this.getPatientAge() + ", patientNo=" + this.getPatientNo() + ", patientPhone=" + this.getPatientPhone() + ", patientCredNo=" + this.getPatientCredNo() + ", presDoctorName=" + this.getPresDoctorName() + ", presDoctorCode=" + this.getPresDoctorCode() + ", presDoctorPhone=" + this.getPresDoctorPhone() + ", presOrganName=" + this.getPresOrganName() + ", presDeptName=" + this.getPresDeptName() + ", recipeDate=" + this.getRecipeDate() + ", verifier=" + this.getVerifier() + ", verifierCode=" + this.getVerifierCode() + ", verifierPhone=" + this.getVerifierPhone() + ", verifierDeptName=" + this.getVerifierDeptName() + ", storeName=" + this.getStoreName() + ", pharmaceuticalCompanyName=" + this.getPharmaceuticalCompanyName() + ", drugName=" + this.getDrugName() + ", drugSpec=" + this.getDrugSpec() + ", manufacturer=" + this.getManufacturer() + ", singleDose=" + this.getSingleDose() + ", measureUnit=" + this.getMeasureUnit() + ", usageDesc=" + this.getUsageDesc() + ", frequencyDesc=" + this.getFrequencyDesc() + ", amount=" + this.getAmount() + ", unitPrice=" + this.getUnitPrice() + ", totalPrice=" + this.getTotalPrice() + ", bankTradeNo=" + this.getBankTradeNo() + ", opinion=" + this.getOpinion() + ", commentInfo=" + this.getCommentInfo() + ", remark=" + this.getRemark() + ")";
    }
}
