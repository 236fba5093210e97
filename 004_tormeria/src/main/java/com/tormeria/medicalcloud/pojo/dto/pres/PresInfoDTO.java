/*
 * PresInfoDTO is a mutable holder for one prescription: patient, prescriber, pharmacist,
 * organisation, fee and herbal-dosage details, plus a list of drug lines and several ready-made
 * strings such as signatures, a formatted creation date and a PDF icon. Callers fill it field by
 * field through the setters and read it back through the getters; no method checks, converts or
 * derives any value. The equals, hashCode and toString methods each read every one of the 49
 * fields through their getters, in declaration order. Two instances are therefore equal only when
 * all fields, including the drug list and the price, are equal.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import com.tormeria.medicalcloud.pojo.vo.DrugDetailPdfVO;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Every field is a reference type and starts as null, so a freshly built instance has no price, no
 * drug list and no type codes until the matching setters run; code that reads this object must
 * handle null for any field it uses. Numeric codes such as the payment, card, prescription and
 * usage types are stored as plain Integer values, and nothing here limits them to the values
 * listed in the annotations.
 */
public class PresInfoDTO {
    /**
     * 支付方式
     */
    private Integer paymentType;

    /**
     * 就诊卡号
     */
    @ApiModelProperty("就诊卡号")
    private String patientNo;

    /**
     * 就诊卡号类型 1-自费 2-医保
     */
    @ApiModelProperty("就诊卡号类型 1-自费 2-医保")
    private Integer patientNoType;

    /**
     * 患者手机号
     */
    @ApiModelProperty("患者手机号")
    private String patientPhone;

    /**
     * 处方类型 1-自费 2-医保
     */
    @ApiModelProperty("处方类型 1-自费 2-医保")
    private Integer ownFlag;

    /**
     * 患者userId
     */
    @ApiModelProperty("患者userId")
    private String patientUserId;

    /**
     * 医嘱ID
     */
    @ApiModelProperty("医嘱ID")
    private String mainId;

    /**
     * appCode
     */
    @ApiModelProperty("appCode")
    private String presOrgan;

    /**
     * 处方ID
     */
    @ApiModelProperty("处方ID")
    private String presId;

    /**
     * 医院名称
     */
    @ApiModelProperty("医院名称")
    private String presOrganName;
    /**
     * 患者姓名
     */
    @ApiModelProperty("患者姓名")
    private String pName;
    /**
     * 患者性别
     */
    @ApiModelProperty("患者性别")
    private String pSex;
    /**
     * 患者年龄
     */
    @ApiModelProperty("患者年龄")
    private Integer pAge;
    /**
     * 开单时间
     */
    @ApiModelProperty("开单时间")
    private Date createTime;

    /**
     * 医生姓名
     */
    @ApiModelProperty("医生姓名")
    private String presDocName;

    /**
     * 医生代码
     */
    @ApiModelProperty("医生代码")
    private String presDoctorId;

    /**
     * 科室
     */
    @ApiModelProperty("科室")
    private String presDeptName;

    /**
     * 诊断
     */
    @ApiModelProperty("诊断")
    private String diagnostic;

    /**
     * 审核药师
     */
    @ApiModelProperty("审核药师")
    private String verifier;
    /**
     * 审核药师代码
     */
    private String verifierCode;
    /**
     * 调配药师
     */
    @ApiModelProperty("调配药师")
    private String deployer;


    /**
     * 费别
     */
    @ApiModelProperty("费别")
    private String moneyType;

    /**
     * 处方号
     */
    @ApiModelProperty("处方号")
    private String presCode;

    /**
     * 处方价格
     */
    @ApiModelProperty("处方价格")
    private BigDecimal prePrice;

    /**
     * The signature is held as a String, not as image bytes, so whatever produces it decides the
     * encoding or reference it contains; this class only stores and returns it unchanged.
     */
    @ApiModelProperty("签章图片")
    private String doctorSign;

    /**
     * Stored as a String like the signature fields; it takes no part in building any document here
     * and is only carried, compared and hashed with the rest of the fields.
     */
    @ApiModelProperty("处方笺PDF的icon")
    private String presPdfIcon;

    /**
     * The list reference itself is stored and handed back as is, so a caller that adds to or
     * removes from the list it passed in changes this object's contents, its equals result and its
     * hash code. The field is null until setDrugInfos is called, and an empty list and a null list
     * are not equal under equals.
     */
    @ApiModelProperty("药品清单")
    private List<DrugDetailPdfVO> drugInfos;

    /**
     * Nothing here ties this code to ownFlag or patientNoType, which reuse the values 1 and 2 with
     * other meanings; any value an Integer can hold, including null, is accepted by the setter.
     */
    @ApiModelProperty("处方类型 1-西药 2-中成药 3-中药")
    private Integer presType;

    /**
     * Kept as an Integer separate from cmAmount; the two are never reconciled here, so a caller
     * that needs one herbal amount must decide which field to read.
     */
    @ApiModelProperty("饮片剂量")
    private Integer drugAmount;

    /**
     * An Integer code, unlike cmUsageDesc, which carries usage as free text; the class does not
     * map one to the other.
     */
    @ApiModelProperty("用药方法")
    private Integer useMethod;

    /**
     * Free text with no format enforced; stored and returned exactly as set.
     */
    @ApiModelProperty("煎煮法")
    private String decoction;

    /**
     * Held apart from the plain diagnostic field; both are independent Strings and can disagree,
     * since no method copies one into the other.
     */
    @ApiModelProperty("ICD诊断")
    private String icdName;

    /**
     * This formatted string and the Date in createTime are set independently; setting one never
     * updates the other, so a caller that changes the creation time must set both to keep the
     * printed date matching the stored time.
     */
    @ApiModelProperty("开单时间(xxxx年xx月xx日格式)")
    private String createTimeStr;

    /**
     * Stored alongside verifier and verifierCode but not derived from them; all three can be set
     * separately.
     */
    @ApiModelProperty("审核药师签名")
    private String verifySign;

    /**
     * A String, so leading zeros or letters in record numbers are kept exactly as given.
     */
    @ApiModelProperty("门诊号(病历号)")
    private String medicalRecordNo;

    /**
     * 处方备注
     */
    @ApiModelProperty("处方备注")
    private String presRemark;

    /**
     * HIS处方号
     */
    @ApiModelProperty("HIS处方号")
    private String hisRecipeNo;

    /**
     * HIS处方生成时间
     */
    @ApiModelProperty("HIS处方生成时间")
    private String recipeDate;

    /**
     * 煎药方式
     */
    @ApiModelProperty("煎药方式")
    private String creatFlag;

    /**
     * 航天中药频次
     */
    @ApiModelProperty("航天中药频次")
    private String cmFrequencyDesc;
    /**
     * 航天中药服用方式
     */
    @ApiModelProperty("航天中药服用方式")
    private String cmUsageDesc;

    /**
     * 航天中药剂数
     */
    @ApiModelProperty("航天中药剂数")
    private Integer cmAmount;

    /**
     * 费别
     */
    private String feeType;

    /**
     * 审核状态
     */
    private String auditStatus;

    /**
     * Held apart from patientNo and patientNoType; this class keeps both card descriptions without
     * choosing between them.
     */
    @ApiModelProperty("患者卡类型")
    private String cardType;

    /**
     * Stored as a String so card numbers keep leading zeros and are not limited to the range of a
     * numeric type.
     */
    @ApiModelProperty("患者卡号")
    private String cardNo;

    /**
     * The birth date is a String, not a Date, so no parsing or date validation happens here and
     * the format is whatever the caller supplied; the value also has no link to pAge.
     */
    @ApiModelProperty("出生日期")
    private String cbirthday;

    /**
     * A plain String with no format rule; it takes part in equals and hashCode like every other
     * field.
     */
    @ApiModelProperty("发货")
    private String sender;

    /**
     * The last field compared in equals, hashed in hashCode and printed in toString; a field added
     * after it must be added to all three methods by hand, or two objects differing only in the
     * new field will compare equal.
     */
    @ApiModelProperty(value = "处方类别")
    private String prescriptionCategory;


    /**
     * The accessor keeps the field's lowercase second letter, so it is getpName rather than
     * getPName; the pSex and pAge accessors follow the same pattern, and equals, hashCode and
     * toString call these exact names.
     */
    public String getpName() {
        return pName;
    }

    /**
     * The setter stores the argument with no trimming or null check.
     */
    public void setpName(String pName) {
        this.pName = pName;
    }

    /**
     * Returns the sex exactly as stored; no coding of the value is applied here.
     */
    public String getpSex() {
        return pSex;
    }

    public void setpSex(String pSex) {
        this.pSex = pSex;
    }

    /**
     * An Integer, so an unset age reads as null rather than zero; nothing links it to cbirthday.
     */
    public Integer getpAge() {
        return pAge;
    }

    /**
     * Accepts any Integer, including negative values or null; no range check is made.
     */
    public void setpAge(Integer pAge) {
        this.pAge = pAge;
    }

    /**
     * The Integer code for payment is returned as stored; the class never interprets it.
     */
    public Integer getPaymentType() {
        return this.paymentType;
    }

    public String getPatientNo() {
        return this.patientNo;
    }

    public Integer getPatientNoType() {
        return this.patientNoType;
    }

    public String getPatientPhone() {
        return this.patientPhone;
    }

    public Integer getOwnFlag() {
        return this.ownFlag;
    }

    public String getPatientUserId() {
        return this.patientUserId;
    }

    public String getMainId() {
        return this.mainId;
    }

    public String getPresOrgan() {
        return this.presOrgan;
    }

    public String getPresId() {
        return this.presId;
    }

    public String getPresOrganName() {
        return this.presOrganName;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates the returned Date also
     * changes this object's creation time, its equality and its hash code.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public String getPresDocName() {
        return this.presDocName;
    }

    public String getPresDoctorId() {
        return this.presDoctorId;
    }

    public String getPresDeptName() {
        return this.presDeptName;
    }

    public String getDiagnostic() {
        return this.diagnostic;
    }

    public String getVerifier() {
        return this.verifier;
    }

    public String getVerifierCode() {
        return this.verifierCode;
    }

    public String getDeployer() {
        return this.deployer;
    }

    public String getMoneyType() {
        return this.moneyType;
    }

    public String getPresCode() {
        return this.presCode;
    }

    /**
     * Returns the BigDecimal as stored; because BigDecimal.equals also compares scale, a price set
     * as 10.0 and one set as 10.00 make otherwise identical objects unequal.
     */
    public BigDecimal getPrePrice() {
        return this.prePrice;
    }

    public String getDoctorSign() {
        return this.doctorSign;
    }

    public String getPresPdfIcon() {
        return this.presPdfIcon;
    }

    /**
     * Returns the internal list, not a copy, so changes made through the returned list show up in
     * this object.
     */
    public List<DrugDetailPdfVO> getDrugInfos() {
        return this.drugInfos;
    }

    public Integer getPresType() {
        return this.presType;
    }

    public Integer getDrugAmount() {
        return this.drugAmount;
    }

    public Integer getUseMethod() {
        return this.useMethod;
    }

    public String getDecoction() {
        return this.decoction;
    }

    public String getIcdName() {
        return this.icdName;
    }

    public String getCreateTimeStr() {
        return this.createTimeStr;
    }

    public String getVerifySign() {
        return this.verifySign;
    }

    public String getMedicalRecordNo() {
        return this.medicalRecordNo;
    }

    public String getPresRemark() {
        return this.presRemark;
    }

    public String getHisRecipeNo() {
        return this.hisRecipeNo;
    }

    public String getRecipeDate() {
        return this.recipeDate;
    }

    public String getCreatFlag() {
        return this.creatFlag;
    }

    public String getCmFrequencyDesc() {
        return this.cmFrequencyDesc;
    }

    public String getCmUsageDesc() {
        return this.cmUsageDesc;
    }

    public Integer getCmAmount() {
        return this.cmAmount;
    }

    public String getFeeType() {
        return this.feeType;
    }

    public String getAuditStatus() {
        return this.auditStatus;
    }

    public String getCardType() {
        return this.cardType;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public String getCbirthday() {
        return this.cbirthday;
    }

    public String getSender() {
        return this.sender;
    }

    public String getPrescriptionCategory() {
        return this.prescriptionCategory;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setPatientNoType(Integer patientNoType) {
        this.patientNoType = patientNoType;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setOwnFlag(Integer ownFlag) {
        this.ownFlag = ownFlag;
    }

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setPresOrgan(String presOrgan) {
        this.presOrgan = presOrgan;
    }

    public void setPresId(String presId) {
        this.presId = presId;
    }

    public void setPresOrganName(String presOrganName) {
        this.presOrganName = presOrganName;
    }

    /**
     * Stores the caller's Date reference directly, so later changes to that Date by the caller
     * also change this object; createTimeStr is not updated.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setPresDocName(String presDocName) {
        this.presDocName = presDocName;
    }

    public void setPresDoctorId(String presDoctorId) {
        this.presDoctorId = presDoctorId;
    }

    public void setPresDeptName(String presDeptName) {
        this.presDeptName = presDeptName;
    }

    public void setDiagnostic(String diagnostic) {
        this.diagnostic = diagnostic;
    }

    public void setVerifier(String verifier) {
        this.verifier = verifier;
    }

    public void setVerifierCode(String verifierCode) {
        this.verifierCode = verifierCode;
    }

    public void setDeployer(String deployer) {
        this.deployer = deployer;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setPresCode(String presCode) {
        this.presCode = presCode;
    }

    /**
     * Any scale and sign are accepted; no rounding is applied when the price is stored.
     */
    public void setPrePrice(BigDecimal prePrice) {
        this.prePrice = prePrice;
    }

    public void setDoctorSign(String doctorSign) {
        this.doctorSign = doctorSign;
    }

    public void setPresPdfIcon(String presPdfIcon) {
        this.presPdfIcon = presPdfIcon;
    }

    /**
     * The caller's list is kept by reference, so the caller and this object share the same list
     * afterwards.
     */
    public void setDrugInfos(List<DrugDetailPdfVO> drugInfos) {
        this.drugInfos = drugInfos;
    }

    public void setPresType(Integer presType) {
        this.presType = presType;
    }

    public void setDrugAmount(Integer drugAmount) {
        this.drugAmount = drugAmount;
    }

    public void setUseMethod(Integer useMethod) {
        this.useMethod = useMethod;
    }

    public void setDecoction(String decoction) {
        this.decoction = decoction;
    }

    public void setIcdName(String icdName) {
        this.icdName = icdName;
    }

    /**
     * Stores the formatted string only; the Date in createTime is left as it was.
     */
    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setVerifySign(String verifySign) {
        this.verifySign = verifySign;
    }

    public void setMedicalRecordNo(String medicalRecordNo) {
        this.medicalRecordNo = medicalRecordNo;
    }

    public void setPresRemark(String presRemark) {
        this.presRemark = presRemark;
    }

    public void setHisRecipeNo(String hisRecipeNo) {
        this.hisRecipeNo = hisRecipeNo;
    }

    public void setRecipeDate(String recipeDate) {
        this.recipeDate = recipeDate;
    }

    public void setCreatFlag(String creatFlag) {
        this.creatFlag = creatFlag;
    }

    public void setCmFrequencyDesc(String cmFrequencyDesc) {
        this.cmFrequencyDesc = cmFrequencyDesc;
    }

    public void setCmUsageDesc(String cmUsageDesc) {
        this.cmUsageDesc = cmUsageDesc;
    }

    public void setCmAmount(Integer cmAmount) {
        this.cmAmount = cmAmount;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCbirthday(String cbirthday) {
        this.cbirthday = cbirthday;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setPrescriptionCategory(String prescriptionCategory) {
        this.prescriptionCategory = prescriptionCategory;
    }

    /**
     * Field-by-field equality covering every field of the class; null on both sides counts as
     * equal, null on one side only as unequal, and the first difference returns false without
     * checking the rest.
     */
    @Override
    public boolean equals(Object o) {
        // Identity short-cut: an object always equals itself, and the field comparisons below are
        // skipped.
        if (o == this) return true;
        // Rejects null and objects of other types, because instanceof is false for null.
        if (!(o instanceof PresInfoDTO)) return false;
        final PresInfoDTO other = (PresInfoDTO) o;
        // Asks the other object whether it accepts this one; a subclass that overrides canEqual to
        // demand its own type can refuse, which keeps a.equals(b) and b.equals(a) giving the same
        // answer across the class hierarchy.
        if (!other.canEqual((Object) this)) return false;
        // Values are read through the getters rather than the fields, so a subclass that overrides
        // a getter changes what equality compares.
        final Object this$paymentType = this.getPaymentType();
        final Object other$paymentType = other.getPaymentType();
        // Null-safe comparison: when this value is null the fields match only if the other is also
        // null; otherwise Integer.equals decides, so 1 and 1 match while 1 and null do not.
        if (this$paymentType == null ? other$paymentType != null : !this$paymentType.equals(other$paymentType))
            return false;
        final Object this$patientNo = this.getPatientNo();
        final Object other$patientNo = other.getPatientNo();
        if (this$patientNo == null ? other$patientNo != null : !this$patientNo.equals(other$patientNo)) return false;
        final Object this$patientNoType = this.getPatientNoType();
        final Object other$patientNoType = other.getPatientNoType();
        if (this$patientNoType == null ? other$patientNoType != null : !this$patientNoType.equals(other$patientNoType))
            return false;
        final Object this$patientPhone = this.getPatientPhone();
        final Object other$patientPhone = other.getPatientPhone();
        if (this$patientPhone == null ? other$patientPhone != null : !this$patientPhone.equals(other$patientPhone))
            return false;
        final Object this$ownFlag = this.getOwnFlag();
        final Object other$ownFlag = other.getOwnFlag();
        if (this$ownFlag == null ? other$ownFlag != null : !this$ownFlag.equals(other$ownFlag)) return false;
        final Object this$patientUserId = this.getPatientUserId();
        final Object other$patientUserId = other.getPatientUserId();
        if (this$patientUserId == null ? other$patientUserId != null : !this$patientUserId.equals(other$patientUserId))
            return false;
        final Object this$mainId = this.getMainId();
        final Object other$mainId = other.getMainId();
        if (this$mainId == null ? other$mainId != null : !this$mainId.equals(other$mainId)) return false;
        final Object this$presOrgan = this.getPresOrgan();
        final Object other$presOrgan = other.getPresOrgan();
        if (this$presOrgan == null ? other$presOrgan != null : !this$presOrgan.equals(other$presOrgan)) return false;
        final Object this$presId = this.getPresId();
        final Object other$presId = other.getPresId();
        if (this$presId == null ? other$presId != null : !this$presId.equals(other$presId)) return false;
        final Object this$presOrganName = this.getPresOrganName();
        final Object other$presOrganName = other.getPresOrganName();
        if (this$presOrganName == null ? other$presOrganName != null : !this$presOrganName.equals(other$presOrganName))
            return false;
        // The patient name, sex and age are compared through the lowercase-p accessors; renaming
        // those accessors means changing these calls as well.
        final Object this$pName = this.getpName();
        final Object other$pName = other.getpName();
        if (this$pName == null ? other$pName != null : !this$pName.equals(other$pName)) return false;
        final Object this$pSex = this.getpSex();
        final Object other$pSex = other.getpSex();
        if (this$pSex == null ? other$pSex != null : !this$pSex.equals(other$pSex)) return false;
        final Object this$pAge = this.getpAge();
        final Object other$pAge = other.getpAge();
        if (this$pAge == null ? other$pAge != null : !this$pAge.equals(other$pAge)) return false;
        // Date.equals compares the millisecond instant, so two dates that print alike but differ
        // by milliseconds make the objects unequal.
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$presDocName = this.getPresDocName();
        final Object other$presDocName = other.getPresDocName();
        if (this$presDocName == null ? other$presDocName != null : !this$presDocName.equals(other$presDocName))
            return false;
        final Object this$presDoctorId = this.getPresDoctorId();
        final Object other$presDoctorId = other.getPresDoctorId();
        if (this$presDoctorId == null ? other$presDoctorId != null : !this$presDoctorId.equals(other$presDoctorId))
            return false;
        final Object this$presDeptName = this.getPresDeptName();
        final Object other$presDeptName = other.getPresDeptName();
        if (this$presDeptName == null ? other$presDeptName != null : !this$presDeptName.equals(other$presDeptName))
            return false;
        final Object this$diagnostic = this.getDiagnostic();
        final Object other$diagnostic = other.getDiagnostic();
        if (this$diagnostic == null ? other$diagnostic != null : !this$diagnostic.equals(other$diagnostic))
            return false;
        final Object this$verifier = this.getVerifier();
        final Object other$verifier = other.getVerifier();
        if (this$verifier == null ? other$verifier != null : !this$verifier.equals(other$verifier)) return false;
        final Object this$verifierCode = this.getVerifierCode();
        final Object other$verifierCode = other.getVerifierCode();
        if (this$verifierCode == null ? other$verifierCode != null : !this$verifierCode.equals(other$verifierCode))
            return false;
        final Object this$deployer = this.getDeployer();
        final Object other$deployer = other.getDeployer();
        if (this$deployer == null ? other$deployer != null : !this$deployer.equals(other$deployer)) return false;
        final Object this$moneyType = this.getMoneyType();
        final Object other$moneyType = other.getMoneyType();
        if (this$moneyType == null ? other$moneyType != null : !this$moneyType.equals(other$moneyType)) return false;
        final Object this$presCode = this.getPresCode();
        final Object other$presCode = other.getPresCode();
        if (this$presCode == null ? other$presCode != null : !this$presCode.equals(other$presCode)) return false;
        // BigDecimal.equals checks scale as well as value, so 5.0 and 5.00 fail here even though
        // they are numerically equal; hashCode uses BigDecimal.hashCode, which is consistent with
        // this.
        final Object this$prePrice = this.getPrePrice();
        final Object other$prePrice = other.getPrePrice();
        if (this$prePrice == null ? other$prePrice != null : !this$prePrice.equals(other$prePrice)) return false;
        final Object this$doctorSign = this.getDoctorSign();
        final Object other$doctorSign = other.getDoctorSign();
        if (this$doctorSign == null ? other$doctorSign != null : !this$doctorSign.equals(other$doctorSign))
            return false;
        final Object this$presPdfIcon = this.getPresPdfIcon();
        final Object other$presPdfIcon = other.getPresPdfIcon();
        if (this$presPdfIcon == null ? other$presPdfIcon != null : !this$presPdfIcon.equals(other$presPdfIcon))
            return false;
        // List.equals compares sizes and then elements pairwise in order, so the same drug lines
        // in a different order are unequal, and element equality depends on how DrugDetailPdfVO
        // defines equals.
        final Object this$drugInfos = this.getDrugInfos();
        final Object other$drugInfos = other.getDrugInfos();
        if (this$drugInfos == null ? other$drugInfos != null : !this$drugInfos.equals(other$drugInfos)) return false;
        final Object this$presType = this.getPresType();
        final Object other$presType = other.getPresType();
        if (this$presType == null ? other$presType != null : !this$presType.equals(other$presType)) return false;
        final Object this$drugAmount = this.getDrugAmount();
        final Object other$drugAmount = other.getDrugAmount();
        if (this$drugAmount == null ? other$drugAmount != null : !this$drugAmount.equals(other$drugAmount))
            return false;
        final Object this$useMethod = this.getUseMethod();
        final Object other$useMethod = other.getUseMethod();
        if (this$useMethod == null ? other$useMethod != null : !this$useMethod.equals(other$useMethod)) return false;
        final Object this$decoction = this.getDecoction();
        final Object other$decoction = other.getDecoction();
        if (this$decoction == null ? other$decoction != null : !this$decoction.equals(other$decoction)) return false;
        final Object this$icdName = this.getIcdName();
        final Object other$icdName = other.getIcdName();
        if (this$icdName == null ? other$icdName != null : !this$icdName.equals(other$icdName)) return false;
        final Object this$createTimeStr = this.getCreateTimeStr();
        final Object other$createTimeStr = other.getCreateTimeStr();
        if (this$createTimeStr == null ? other$createTimeStr != null : !this$createTimeStr.equals(other$createTimeStr))
            return false;
        final Object this$verifySign = this.getVerifySign();
        final Object other$verifySign = other.getVerifySign();
        if (this$verifySign == null ? other$verifySign != null : !this$verifySign.equals(other$verifySign))
            return false;
        final Object this$medicalRecordNo = this.getMedicalRecordNo();
        final Object other$medicalRecordNo = other.getMedicalRecordNo();
        if (this$medicalRecordNo == null ? other$medicalRecordNo != null : !this$medicalRecordNo.equals(other$medicalRecordNo))
            return false;
        final Object this$presRemark = this.getPresRemark();
        final Object other$presRemark = other.getPresRemark();
        if (this$presRemark == null ? other$presRemark != null : !this$presRemark.equals(other$presRemark))
            return false;
        final Object this$hisRecipeNo = this.getHisRecipeNo();
        final Object other$hisRecipeNo = other.getHisRecipeNo();
        if (this$hisRecipeNo == null ? other$hisRecipeNo != null : !this$hisRecipeNo.equals(other$hisRecipeNo))
            return false;
        final Object this$recipeDate = this.getRecipeDate();
        final Object other$recipeDate = other.getRecipeDate();
        if (this$recipeDate == null ? other$recipeDate != null : !this$recipeDate.equals(other$recipeDate))
            return false;
        final Object this$creatFlag = this.getCreatFlag();
        final Object other$creatFlag = other.getCreatFlag();
        if (this$creatFlag == null ? other$creatFlag != null : !this$creatFlag.equals(other$creatFlag)) return false;
        final Object this$cmFrequencyDesc = this.getCmFrequencyDesc();
        final Object other$cmFrequencyDesc = other.getCmFrequencyDesc();
        if (this$cmFrequencyDesc == null ? other$cmFrequencyDesc != null : !this$cmFrequencyDesc.equals(other$cmFrequencyDesc))
            return false;
        final Object this$cmUsageDesc = this.getCmUsageDesc();
        final Object other$cmUsageDesc = other.getCmUsageDesc();
        if (this$cmUsageDesc == null ? other$cmUsageDesc != null : !this$cmUsageDesc.equals(other$cmUsageDesc))
            return false;
        final Object this$cmAmount = this.getCmAmount();
        final Object other$cmAmount = other.getCmAmount();
        if (this$cmAmount == null ? other$cmAmount != null : !this$cmAmount.equals(other$cmAmount)) return false;
        final Object this$feeType = this.getFeeType();
        final Object other$feeType = other.getFeeType();
        if (this$feeType == null ? other$feeType != null : !this$feeType.equals(other$feeType)) return false;
        final Object this$auditStatus = this.getAuditStatus();
        final Object other$auditStatus = other.getAuditStatus();
        if (this$auditStatus == null ? other$auditStatus != null : !this$auditStatus.equals(other$auditStatus))
            return false;
        final Object this$cardType = this.getCardType();
        final Object other$cardType = other.getCardType();
        if (this$cardType == null ? other$cardType != null : !this$cardType.equals(other$cardType)) return false;
        final Object this$cardNo = this.getCardNo();
        final Object other$cardNo = other.getCardNo();
        if (this$cardNo == null ? other$cardNo != null : !this$cardNo.equals(other$cardNo)) return false;
        final Object this$cbirthday = this.getCbirthday();
        final Object other$cbirthday = other.getCbirthday();
        if (this$cbirthday == null ? other$cbirthday != null : !this$cbirthday.equals(other$cbirthday)) return false;
        final Object this$sender = this.getSender();
        final Object other$sender = other.getSender();
        if (this$sender == null ? other$sender != null : !this$sender.equals(other$sender)) return false;
        final Object this$prescriptionCategory = this.getPrescriptionCategory();
        final Object other$prescriptionCategory = other.getPrescriptionCategory();
        if (this$prescriptionCategory == null ? other$prescriptionCategory != null : !this$prescriptionCategory.equals(other$prescriptionCategory))
            return false;
        // Reached only when all 49 fields matched, so two instances with every field null are
        // equal.
        return true;
    }

    /**
     * Returns true for any PresInfoDTO, including subclasses; equals calls it on the other object
     * so that a subclass can narrow which objects it accepts.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PresInfoDTO;
    }

    /**
     * Combines every field that equals compares, so equal objects always get equal hash codes.
     * Because fields are mutable, changing any of them after the object is placed in a hash-based
     * set or used as a map key changes its hash and leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 before adding the next field's hash, so
        // the position of a field affects the result and swapping two field values normally
        // changes the hash.
        final int PRIME = 59;
        // Starting at 1 rather than 0 means an object whose leading fields are all null still does
        // not hash to zero at every step.
        int result = 1;
        final Object $paymentType = this.getPaymentType();
        // A null field contributes 43 in place of a real hash. With paymentType and patientNo both
        // null: 1 * 59 + 43 = 102, then 102 * 59 + 43 = 6061. Int overflow wraps silently in later
        // steps, which is harmless for hashing.
        result = result * PRIME + ($paymentType == null ? 43 : $paymentType.hashCode());
        final Object $patientNo = this.getPatientNo();
        result = result * PRIME + ($patientNo == null ? 43 : $patientNo.hashCode());
        final Object $patientNoType = this.getPatientNoType();
        result = result * PRIME + ($patientNoType == null ? 43 : $patientNoType.hashCode());
        final Object $patientPhone = this.getPatientPhone();
        result = result * PRIME + ($patientPhone == null ? 43 : $patientPhone.hashCode());
        final Object $ownFlag = this.getOwnFlag();
        result = result * PRIME + ($ownFlag == null ? 43 : $ownFlag.hashCode());
        final Object $patientUserId = this.getPatientUserId();
        result = result * PRIME + ($patientUserId == null ? 43 : $patientUserId.hashCode());
        final Object $mainId = this.getMainId();
        result = result * PRIME + ($mainId == null ? 43 : $mainId.hashCode());
        final Object $presOrgan = this.getPresOrgan();
        result = result * PRIME + ($presOrgan == null ? 43 : $presOrgan.hashCode());
        final Object $presId = this.getPresId();
        result = result * PRIME + ($presId == null ? 43 : $presId.hashCode());
        final Object $presOrganName = this.getPresOrganName();
        result = result * PRIME + ($presOrganName == null ? 43 : $presOrganName.hashCode());
        final Object $pName = this.getpName();
        result = result * PRIME + ($pName == null ? 43 : $pName.hashCode());
        final Object $pSex = this.getpSex();
        result = result * PRIME + ($pSex == null ? 43 : $pSex.hashCode());
        final Object $pAge = this.getpAge();
        result = result * PRIME + ($pAge == null ? 43 : $pAge.hashCode());
        final Object $createTime = this.getCreateTime();
        // Date.hashCode is derived from the millisecond value, matching the instant-based
        // comparison in equals.
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $presDocName = this.getPresDocName();
        result = result * PRIME + ($presDocName == null ? 43 : $presDocName.hashCode());
        final Object $presDoctorId = this.getPresDoctorId();
        result = result * PRIME + ($presDoctorId == null ? 43 : $presDoctorId.hashCode());
        final Object $presDeptName = this.getPresDeptName();
        result = result * PRIME + ($presDeptName == null ? 43 : $presDeptName.hashCode());
        final Object $diagnostic = this.getDiagnostic();
        result = result * PRIME + ($diagnostic == null ? 43 : $diagnostic.hashCode());
        final Object $verifier = this.getVerifier();
        result = result * PRIME + ($verifier == null ? 43 : $verifier.hashCode());
        final Object $verifierCode = this.getVerifierCode();
        result = result * PRIME + ($verifierCode == null ? 43 : $verifierCode.hashCode());
        final Object $deployer = this.getDeployer();
        result = result * PRIME + ($deployer == null ? 43 : $deployer.hashCode());
        final Object $moneyType = this.getMoneyType();
        result = result * PRIME + ($moneyType == null ? 43 : $moneyType.hashCode());
        final Object $presCode = this.getPresCode();
        result = result * PRIME + ($presCode == null ? 43 : $presCode.hashCode());
        final Object $prePrice = this.getPrePrice();
        // BigDecimal.hashCode depends on scale as well as value, so 5.0 and 5.00 hash differently,
        // in line with equals treating them as unequal.
        result = result * PRIME + ($prePrice == null ? 43 : $prePrice.hashCode());
        final Object $doctorSign = this.getDoctorSign();
        result = result * PRIME + ($doctorSign == null ? 43 : $doctorSign.hashCode());
        final Object $presPdfIcon = this.getPresPdfIcon();
        result = result * PRIME + ($presPdfIcon == null ? 43 : $presPdfIcon.hashCode());
        final Object $drugInfos = this.getDrugInfos();
        // List.hashCode is computed from every element's hash in order, so the cost grows with the
        // number of drug lines and the result changes whenever the shared list is modified.
        result = result * PRIME + ($drugInfos == null ? 43 : $drugInfos.hashCode());
        final Object $presType = this.getPresType();
        result = result * PRIME + ($presType == null ? 43 : $presType.hashCode());
        final Object $drugAmount = this.getDrugAmount();
        result = result * PRIME + ($drugAmount == null ? 43 : $drugAmount.hashCode());
        final Object $useMethod = this.getUseMethod();
        result = result * PRIME + ($useMethod == null ? 43 : $useMethod.hashCode());
        final Object $decoction = this.getDecoction();
        result = result * PRIME + ($decoction == null ? 43 : $decoction.hashCode());
        final Object $icdName = this.getIcdName();
        result = result * PRIME + ($icdName == null ? 43 : $icdName.hashCode());
        final Object $createTimeStr = this.getCreateTimeStr();
        result = result * PRIME + ($createTimeStr == null ? 43 : $createTimeStr.hashCode());
        final Object $verifySign = this.getVerifySign();
        result = result * PRIME + ($verifySign == null ? 43 : $verifySign.hashCode());
        final Object $medicalRecordNo = this.getMedicalRecordNo();
        result = result * PRIME + ($medicalRecordNo == null ? 43 : $medicalRecordNo.hashCode());
        final Object $presRemark = this.getPresRemark();
        result = result * PRIME + ($presRemark == null ? 43 : $presRemark.hashCode());
        final Object $hisRecipeNo = this.getHisRecipeNo();
        result = result * PRIME + ($hisRecipeNo == null ? 43 : $hisRecipeNo.hashCode());
        final Object $recipeDate = this.getRecipeDate();
        result = result * PRIME + ($recipeDate == null ? 43 : $recipeDate.hashCode());
        final Object $creatFlag = this.getCreatFlag();
        result = result * PRIME + ($creatFlag == null ? 43 : $creatFlag.hashCode());
        final Object $cmFrequencyDesc = this.getCmFrequencyDesc();
        result = result * PRIME + ($cmFrequencyDesc == null ? 43 : $cmFrequencyDesc.hashCode());
        final Object $cmUsageDesc = this.getCmUsageDesc();
        result = result * PRIME + ($cmUsageDesc == null ? 43 : $cmUsageDesc.hashCode());
        final Object $cmAmount = this.getCmAmount();
        result = result * PRIME + ($cmAmount == null ? 43 : $cmAmount.hashCode());
        final Object $feeType = this.getFeeType();
        result = result * PRIME + ($feeType == null ? 43 : $feeType.hashCode());
        final Object $auditStatus = this.getAuditStatus();
        result = result * PRIME + ($auditStatus == null ? 43 : $auditStatus.hashCode());
        final Object $cardType = this.getCardType();
        result = result * PRIME + ($cardType == null ? 43 : $cardType.hashCode());
        final Object $cardNo = this.getCardNo();
        result = result * PRIME + ($cardNo == null ? 43 : $cardNo.hashCode());
        final Object $cbirthday = this.getCbirthday();
        result = result * PRIME + ($cbirthday == null ? 43 : $cbirthday.hashCode());
        final Object $sender = this.getSender();
        result = result * PRIME + ($sender == null ? 43 : $sender.hashCode());
        final Object $prescriptionCategory = this.getPrescriptionCategory();
        result = result * PRIME + ($prescriptionCategory == null ? 43 : $prescriptionCategory.hashCode());
        return result;
    }

    /**
     * Builds one string of all 49 fields as name=value pairs in declaration order, with null
     * printed as "null", the Date in its default toString form and the drug list through
     * List.toString, which calls toString on each DrugDetailPdfVO. The output contains the
     * patient's phone number, card numbers, name and birth date as stored, so anything that logs
     * or displays this string exposes those values.
     */
    @Override
    public String toString() {
        return "PresInfoDTO(paymentType=" + this.getPaymentType() + ", patientNo=" + this.getPatientNo() + ", patientNoType=" + this.getPatientNoType() + ", patientPhone=" + this.getPatientPhone() + ", ownFlag=" + this.getOwnFlag() + ", patientUserId=" + this.getPatientUserId() + ", mainId=" + this.getMainId() + ", presOrgan=" + this.getPresOrgan() + ", presId=" + this.getPresId() + ", presOrganName=" + this.getPresOrganName() + ", pName=" + this.getpName() + ", pSex=" + this.getpSex() + ", pAge=" + this.getpAge() + ", createTime=" + this.getCreateTime() + ", presDocName=" + this.getPresDocName() + ", presDoctorId=" + this.getPresDoctorId() + ", presDeptName=" + this.getPresDeptName() + ", diagnostic=" + this.getDiagnostic() + ", verifier=" + this.getVerifier() + ", verifierCode=" + this.getVerifierCode() + ", deployer=" + this.getDeployer() + ", moneyType=" + this.getMoneyType() + ", presCode=" + this.getPresCode() + ", prePrice=" + this.getPrePrice() + ", doctorSign=" + this.getDoctorSign() + ", presPdfIcon=" + this.getPresPdfIcon() + ", drugInfos=" + this.getDrugInfos() + ", presType=" + this.getPresType() + ", drugAmount=" + this.getDrugAmount() + ", useMethod=" + this.getUseMethod() + ", decoction=" + this.getDecoction() + ", icdName=" + this.getIcdName() + ", createTimeStr=" + this.getCreateTimeStr() + ", verifySign=" + this.getVerifySign() + ", medicalRecordNo=" + this.getMedicalRecordNo() + ", presRemark=" + this.getPresRemark() + ", hisRecipeNo=" + this.getHisRecipeNo() + ", recipeDate=" + this.getRecipeDate() + ", creatFlag=" + this.getCreatFlag() + ", cmFrequencyDesc=" + this.getCmFrequencyDesc() + ", cmUsageDesc=" + this.getCmUsageDesc() + ", cmAmount=" + this.getCmAmount() + ", feeType=" + this.getFeeType() + ", auditStatus=" + this.getAuditStatus() + ", cardType=" + this.getCardType() + ", cardNo=" + this.getCardNo() + ", cbirthday=" + this.getCbirthday() + ", sender=" + this.getSender() + ", prescriptionCategory=" + this.getPrescriptionCategory() + ")";
    }
}
