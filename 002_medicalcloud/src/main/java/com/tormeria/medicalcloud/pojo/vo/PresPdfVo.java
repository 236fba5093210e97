/*
 * Plain mutable holder for the values printed on one prescription slip: callers fill it through
 * setters and read it back through getters, and the class does no computing of its own beyond
 * value equality, hashing and a text dump. Swagger annotations give each field a description for
 * generated API documentation, and a single Bean Validation constraint guards patientNo. equals,
 * hashCode and toString all read every field through its getter in declaration order, so the three
 * stay consistent as long as a new field is added to all of them. No constructor or initialiser is
 * declared, so a fresh instance holds null in every field.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotBlank;

/**
 * 处方笺PDFVo
 */
public class PresPdfVo {
    /**
     * Every field starts as null because none has an initialiser, so a reader of any getter must
     * allow for null until the matching setter has run.
     */
    @ApiModelProperty(value = "医院名称")
    private String presOrganName;
    /**
     * Only this field carries a Bean Validation constraint; NotBlank rejects null, empty and
     * whitespace-only text, but only when a validator actually runs on the instance, for example
     * on a request parameter marked for validation, while plain setter calls are never checked.
     */
    @ApiModelProperty(value = "门诊卡号")
    @NotBlank(message = "门诊卡号不可为空")
    private String patientNo;
    @ApiModelProperty(value = "科室")
    private String presDeptName;
    @ApiModelProperty(value = "费别")
    private String moneyType;
    @ApiModelProperty(value = "患者姓名")
    private String pName;
    /**
     * Kept as a String although its description lists numeric codes, so a comparison must use
     * string equality such as "1".equals(getpSex()), not integer comparison.
     */
    @ApiModelProperty(value = "患者性别 1男2女")
    private String pSex;
    /**
     * Boxed Integer, so unboxing an age that was never set into an int throws
     * NullPointerException.
     */
    @ApiModelProperty(value = "患者年龄")
    private Integer pAge;
    /**
     * createTime and createTimeStr are set independently; nothing in this class derives one from
     * the other, so whoever fills the object must keep the two in step.
     */
    @ApiModelProperty(value = "开单时间")
    private Date createTime;
    @ApiModelProperty(value = "诊断")
    private String diagnostic;
    /**
     * The list reference is stored and handed out as given; equality and hashing of this object
     * depend on the elements' own equals and hashCode and on their order in the list.
     */
    @ApiModelProperty(value = "药品清单")
    private List<DrugDetailPdfVO> drugInfos;
    @ApiModelProperty(value = "处方号")
    private String presCode;
    /**
     * BigDecimal equality is scale-sensitive, so prices 10.0 and 10.00 make two otherwise
     * identical objects unequal in equals below.
     */
    @ApiModelProperty(value = "处方价格")
    private BigDecimal prePrice;
    /**
     * patientNoType and ownFlag carry the same code description but are separate fields; no link
     * between them is kept here, so setting one never changes the other.
     */
    @ApiModelProperty(value = "就诊卡号类型 1-自费 2-医保")
    private String patientNoType;
    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;
    @ApiModelProperty(value = "处方类型 1-自费 2-医保")
    private String ownFlag;
    @ApiModelProperty(value = "患者userId")
    private String patientUserId;
    @ApiModelProperty(value = "医嘱ID")
    private String mainId;
    @ApiModelProperty(value = "appCode")
    private String presOrgan;
    @ApiModelProperty(value = "处方ID")
    private String presId;
    @ApiModelProperty(value = "医生姓名")
    private String presDocName;
    @ApiModelProperty(value = "医生代码")
    private String presDoctorId;
    @ApiModelProperty(value = "审核药师")
    private String verifier;
    /**
     * The only field without an ApiModelProperty annotation, so generated API documentation gives
     * it no description, yet it still takes part in equals, hashCode and toString like every other
     * field.
     */
    private String verifierCode;
    @ApiModelProperty(value = "调配药师")
    private String deployer;
    @ApiModelProperty(value = "签章图片")
    private String doctorSign;
    @ApiModelProperty(value = "处方笺PDF的icon")
    private String presPdfIcon;
    /**
     * presType, drugAmount and useMethod are boxed Integers that may be null; a switch on a null
     * Integer throws NullPointerException, so callers branching on the codes must check for null
     * first.
     */
    @ApiModelProperty(value = "处方类型 1-西药 2-中成药 3-中药")
    private Integer presType;
    @ApiModelProperty(value = "饮片剂量")
    private Integer drugAmount;
    @ApiModelProperty(value = "用药方法")
    private Integer useMethod;
    @ApiModelProperty(value = "煎煮法")
    private String decoction;
    @ApiModelProperty(value = "ICD诊断")
    private String icdName;
    /**
     * Holds an already formatted date string; nothing here formats createTime into it, so the two
     * can disagree if only one is set.
     */
    @ApiModelProperty(value = "开单时间(xxxx年xx月xx日格式)")
    private String createTimeStr;
    @ApiModelProperty(value = "审核药师签名")
    private String verifySign;
    @ApiModelProperty(value = "门诊号(病历号)")
    private String medicalRecordNo;
    @ApiModelProperty(value = "处方备注")
    private String presRemark;
    @ApiModelProperty(value = "HIS处方号")
    private String hisRecipeNo;
    /**
     * A String rather than a Date, so equals compares it as text: the same moment written in two
     * different formats makes the objects unequal.
     */
    @ApiModelProperty(value = "HIS处方生成时间")
    private String recipeDate;
    @ApiModelProperty(value = "煎药方式")
    private String creatFlag;
    /**
     * The three cm fields close the declaration list, and equals, hashCode and toString read them
     * last, matching the declaration order used throughout.
     */
    @ApiModelProperty(value = "航天中药频次")
    private String cmFrequencyDesc;
    @ApiModelProperty(value = "航天中药服用方式")
    private String cmUsageDesc;
    @ApiModelProperty(value = "航天中药剂数")
    private Integer cmAmount;

    /**
     * The accessor keeps a lowercase letter after get (getpName rather than getPName); equals,
     * hashCode and toString call this exact name, so renaming it means updating all three as well.
     */
    public String getpName() {
        return pName;
    }

    /**
     * Stores the argument as is, null included; there is no trimming or length check.
     */
    public void setpName(String pName) {
        this.pName = pName;
    }

    /**
     * Returns the stored text unchanged, or null when never set.
     */
    public String getpSex() {
        return pSex;
    }

    /**
     * Accepts any string; the codes listed in the field description are not enforced.
     */
    public void setpSex(String pSex) {
        this.pSex = pSex;
    }

    /**
     * Returns the boxed value, null when never set.
     */
    public Integer getpAge() {
        return pAge;
    }

    /**
     * Accepts null, which equals and hashCode then treat like any other null field.
     */
    public void setpAge(Integer pAge) {
        this.pAge = pAge;
    }

    /**
     * Getters return the field directly without copying, so a Date or List obtained here is the
     * very object this instance holds, and changing it alters this object's equality and hash.
     */
    public String getPresOrganName() {
        return presOrganName;
    }

    /**
     * May return null or blank text unless a validation step ran on the NotBlank rule before this
     * call.
     */
    public String getPatientNo() {
        return patientNo;
    }

    public String getPresDeptName() {
        return presDeptName;
    }

    public String getMoneyType() {
        return moneyType;
    }

    /**
     * Returns the stored Date object itself; calling setTime on it changes this instance's state.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getDiagnostic() {
        return diagnostic;
    }

    /**
     * Returns the stored list itself; adding or removing elements through it changes this object's
     * hashCode, so an instance already inside a hash-based collection would no longer be found
     * there.
     */
    public List<DrugDetailPdfVO> getDrugInfos() {
        return drugInfos;
    }

    public String getPresCode() {
        return presCode;
    }

    /**
     * Returns the price with whatever scale the setter received; no rounding is applied here.
     */
    public BigDecimal getPrePrice() {
        return prePrice;
    }

    public String getPatientNoType() {
        return patientNoType;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public String getOwnFlag() {
        return ownFlag;
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public String getMainId() {
        return mainId;
    }

    public String getPresOrgan() {
        return presOrgan;
    }

    public String getPresId() {
        return presId;
    }

    public String getPresDocName() {
        return presDocName;
    }

    public String getPresDoctorId() {
        return presDoctorId;
    }

    public String getVerifier() {
        return verifier;
    }

    public String getVerifierCode() {
        return verifierCode;
    }

    public String getDeployer() {
        return deployer;
    }

    public String getDoctorSign() {
        return doctorSign;
    }

    public String getPresPdfIcon() {
        return presPdfIcon;
    }

    public Integer getPresType() {
        return presType;
    }

    public Integer getDrugAmount() {
        return drugAmount;
    }

    public Integer getUseMethod() {
        return useMethod;
    }

    public String getDecoction() {
        return decoction;
    }

    public String getIcdName() {
        return icdName;
    }

    /**
     * Returns the preformatted text as stored; it is not computed from getCreateTime.
     */
    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getVerifySign() {
        return verifySign;
    }

    public String getMedicalRecordNo() {
        return medicalRecordNo;
    }

    public String getPresRemark() {
        return presRemark;
    }

    public String getHisRecipeNo() {
        return hisRecipeNo;
    }

    public String getRecipeDate() {
        return recipeDate;
    }

    public String getCreatFlag() {
        return creatFlag;
    }

    public String getCmFrequencyDesc() {
        return cmFrequencyDesc;
    }

    public String getCmUsageDesc() {
        return cmUsageDesc;
    }

    public Integer getCmAmount() {
        return cmAmount;
    }

    /**
     * Setters store their argument as is with no validation, trimming or null check, so any value
     * including null or blank is accepted; the NotBlank rule on patientNo is enforced only by a
     * separate validation step.
     */
    public void setPresOrganName(String presOrganName) {
        this.presOrganName = presOrganName;
    }

    /**
     * A blank value passes through this setter and is only rejected if the instance is later
     * validated.
     */
    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setPresDeptName(String presDeptName) {
        this.presDeptName = presDeptName;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    /**
     * Stores the caller's Date reference, so later changes the caller makes to that Date show
     * through this object.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDiagnostic(String diagnostic) {
        this.diagnostic = diagnostic;
    }

    /**
     * Stores the caller's list reference; later edits to that list by the caller change this
     * object, and a null list is kept as null rather than replaced by an empty one.
     */
    public void setDrugInfos(List<DrugDetailPdfVO> drugInfos) {
        this.drugInfos = drugInfos;
    }

    public void setPresCode(String presCode) {
        this.presCode = presCode;
    }

    /**
     * The price keeps whatever scale the caller gives, and that scale affects equals and hashCode
     * as noted at the field.
     */
    public void setPrePrice(BigDecimal prePrice) {
        this.prePrice = prePrice;
    }

    public void setPatientNoType(String patientNoType) {
        this.patientNoType = patientNoType;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setOwnFlag(String ownFlag) {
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

    public void setPresDocName(String presDocName) {
        this.presDocName = presDocName;
    }

    public void setPresDoctorId(String presDoctorId) {
        this.presDoctorId = presDoctorId;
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

    public void setDoctorSign(String doctorSign) {
        this.doctorSign = doctorSign;
    }

    public void setPresPdfIcon(String presPdfIcon) {
        this.presPdfIcon = presPdfIcon;
    }

    /**
     * Accepts any integer or null; the type codes in the field description are not checked here.
     */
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
     * Must be set separately when the formatted date is wanted, since setCreateTime does not fill
     * it.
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

    /**
     * Last setter; like the others it stores the boxed value without range checks, so zero or
     * negative counts are kept as given.
     */
    public void setCmAmount(Integer cmAmount) {
        this.cmAmount = cmAmount;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch. A pair
     * counts as equal when both values are null or when the first value's equals accepts the
     * second; one null against a non-null value is unequal.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: an object equals itself without any field being read.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(o instanceof PresPdfVo)) return false;
        final PresPdfVo other = (PresPdfVo) o;
        // Asks the other object whether it accepts this type; a subclass that overrides canEqual
        // to require its own type can then refuse a plain PresPdfVo, which keeps equals symmetric
        // between the two classes.
        if (!other.canEqual((Object) this)) return false;
        final Object this$presOrganName = this.getPresOrganName();
        final Object other$presOrganName = other.getPresOrganName();
        if (this$presOrganName == null ? other$presOrganName != null : !this$presOrganName.equals(other$presOrganName))
            return false;
        final Object this$patientNo = this.getPatientNo();
        final Object other$patientNo = other.getPatientNo();
        if (this$patientNo == null ? other$patientNo != null : !this$patientNo.equals(other$patientNo)) return false;
        final Object this$presDeptName = this.getPresDeptName();
        final Object other$presDeptName = other.getPresDeptName();
        if (this$presDeptName == null ? other$presDeptName != null : !this$presDeptName.equals(other$presDeptName))
            return false;
        final Object this$moneyType = this.getMoneyType();
        final Object other$moneyType = other.getMoneyType();
        if (this$moneyType == null ? other$moneyType != null : !this$moneyType.equals(other$moneyType)) return false;
        // The patient fields are read through getpName, getpSex and getpAge, so those accessors
        // must stay in place for this method to compile.
        final Object this$pName = this.getpName();
        final Object other$pName = other.getpName();
        if (this$pName == null ? other$pName != null : !this$pName.equals(other$pName)) return false;
        final Object this$pSex = this.getpSex();
        final Object other$pSex = other.getpSex();
        if (this$pSex == null ? other$pSex != null : !this$pSex.equals(other$pSex)) return false;
        final Object this$pAge = this.getpAge();
        final Object other$pAge = other.getpAge();
        if (this$pAge == null ? other$pAge != null : !this$pAge.equals(other$pAge)) return false;
        // Date equals compares the millisecond time value, so two distinct Date objects for the
        // same instant count as equal.
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$diagnostic = this.getDiagnostic();
        final Object other$diagnostic = other.getDiagnostic();
        if (this$diagnostic == null ? other$diagnostic != null : !this$diagnostic.equals(other$diagnostic))
            return false;
        // List equals needs the same size and pairwise-equal elements in the same order; the same
        // drugs listed in a different order make the objects unequal.
        final Object this$drugInfos = this.getDrugInfos();
        final Object other$drugInfos = other.getDrugInfos();
        if (this$drugInfos == null ? other$drugInfos != null : !this$drugInfos.equals(other$drugInfos)) return false;
        final Object this$presCode = this.getPresCode();
        final Object other$presCode = other.getPresCode();
        if (this$presCode == null ? other$presCode != null : !this$presCode.equals(other$presCode)) return false;
        // Example: prices new BigDecimal("5.0") and new BigDecimal("5.00") fail here, because
        // BigDecimal.equals compares scale as well as numeric value.
        final Object this$prePrice = this.getPrePrice();
        final Object other$prePrice = other.getPrePrice();
        if (this$prePrice == null ? other$prePrice != null : !this$prePrice.equals(other$prePrice)) return false;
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
        final Object this$presDocName = this.getPresDocName();
        final Object other$presDocName = other.getPresDocName();
        if (this$presDocName == null ? other$presDocName != null : !this$presDocName.equals(other$presDocName))
            return false;
        final Object this$presDoctorId = this.getPresDoctorId();
        final Object other$presDoctorId = other.getPresDoctorId();
        if (this$presDoctorId == null ? other$presDoctorId != null : !this$presDoctorId.equals(other$presDoctorId))
            return false;
        final Object this$verifier = this.getVerifier();
        final Object other$verifier = other.getVerifier();
        if (this$verifier == null ? other$verifier != null : !this$verifier.equals(other$verifier)) return false;
        // verifierCode is compared like every annotated field even though it has no API
        // description.
        final Object this$verifierCode = this.getVerifierCode();
        final Object other$verifierCode = other.getVerifierCode();
        if (this$verifierCode == null ? other$verifierCode != null : !this$verifierCode.equals(other$verifierCode))
            return false;
        final Object this$deployer = this.getDeployer();
        final Object other$deployer = other.getDeployer();
        if (this$deployer == null ? other$deployer != null : !this$deployer.equals(other$deployer)) return false;
        final Object this$doctorSign = this.getDoctorSign();
        final Object other$doctorSign = other.getDoctorSign();
        if (this$doctorSign == null ? other$doctorSign != null : !this$doctorSign.equals(other$doctorSign))
            return false;
        final Object this$presPdfIcon = this.getPresPdfIcon();
        final Object other$presPdfIcon = other.getPresPdfIcon();
        if (this$presPdfIcon == null ? other$presPdfIcon != null : !this$presPdfIcon.equals(other$presPdfIcon))
            return false;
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
        // Reaching this point means every field matched, including fields both left null, so two
        // freshly created instances are equal.
        return true;
    }

    /**
     * True for PresPdfVo and any subclass; a subclass that adds fields to its own equals should
     * override this to test for its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PresPdfVo;
    }

    /**
     * Combines the hash of every field in the same order as equals, so objects that are equal
     * always get equal hashes.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the next field's hash; int
        // overflow wraps silently, which does not matter for a hash value.
        final int PRIME = 59;
        // Worked example with every field null: the first step gives 1*59+43 = 102, the second
        // 102*59+43 = 6061, and the remaining steps continue the same way.
        int result = 1;
        // A null field adds 43 instead of calling hashCode on it, so an instance with unset fields
        // can still be hashed without a NullPointerException.
        final Object $presOrganName = this.getPresOrganName();
        result = result * PRIME + ($presOrganName == null ? 43 : $presOrganName.hashCode());
        final Object $patientNo = this.getPatientNo();
        result = result * PRIME + ($patientNo == null ? 43 : $patientNo.hashCode());
        final Object $presDeptName = this.getPresDeptName();
        result = result * PRIME + ($presDeptName == null ? 43 : $presDeptName.hashCode());
        final Object $moneyType = this.getMoneyType();
        result = result * PRIME + ($moneyType == null ? 43 : $moneyType.hashCode());
        final Object $pName = this.getpName();
        result = result * PRIME + ($pName == null ? 43 : $pName.hashCode());
        final Object $pSex = this.getpSex();
        result = result * PRIME + ($pSex == null ? 43 : $pSex.hashCode());
        final Object $pAge = this.getpAge();
        result = result * PRIME + ($pAge == null ? 43 : $pAge.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $diagnostic = this.getDiagnostic();
        result = result * PRIME + ($diagnostic == null ? 43 : $diagnostic.hashCode());
        // The list hash depends on its elements in order, matching the order-sensitive list
        // comparison in equals.
        final Object $drugInfos = this.getDrugInfos();
        result = result * PRIME + ($drugInfos == null ? 43 : $drugInfos.hashCode());
        final Object $presCode = this.getPresCode();
        result = result * PRIME + ($presCode == null ? 43 : $presCode.hashCode());
        // BigDecimal hashCode takes scale into account, which stays consistent with the
        // scale-sensitive comparison in equals.
        final Object $prePrice = this.getPrePrice();
        result = result * PRIME + ($prePrice == null ? 43 : $prePrice.hashCode());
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
        final Object $presDocName = this.getPresDocName();
        result = result * PRIME + ($presDocName == null ? 43 : $presDocName.hashCode());
        final Object $presDoctorId = this.getPresDoctorId();
        result = result * PRIME + ($presDoctorId == null ? 43 : $presDoctorId.hashCode());
        final Object $verifier = this.getVerifier();
        result = result * PRIME + ($verifier == null ? 43 : $verifier.hashCode());
        final Object $verifierCode = this.getVerifierCode();
        result = result * PRIME + ($verifierCode == null ? 43 : $verifierCode.hashCode());
        final Object $deployer = this.getDeployer();
        result = result * PRIME + ($deployer == null ? 43 : $deployer.hashCode());
        final Object $doctorSign = this.getDoctorSign();
        result = result * PRIME + ($doctorSign == null ? 43 : $doctorSign.hashCode());
        final Object $presPdfIcon = this.getPresPdfIcon();
        result = result * PRIME + ($presPdfIcon == null ? 43 : $presPdfIcon.hashCode());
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
        // The result depends on mutable fields, so an instance used as a HashMap key or HashSet
        // element must not be changed while stored there.
        return result;
    }

    /**
     * Builds "PresPdfVo(name=value, ...)" with every field in declaration order; string
     * concatenation prints a null field as the text null instead of throwing.
     */
    @Override
    public String toString() {
        // Patient identifiers, phone number and signature values appear in full, and the drug list
        // prints through its elements' toString; createTime prints in Date's default format, not
        // in the format held by createTimeStr.
        return "PresPdfVo(presOrganName=" + this.getPresOrganName() + ", patientNo=" + this.getPatientNo() + ", presDeptName=" + this.getPresDeptName() + ", moneyType=" + this.getMoneyType() + ", pName=" + this.getpName() + ", pSex=" + this.getpSex() + ", pAge=" + this.getpAge() + ", createTime=" + this.getCreateTime() + ", diagnostic=" + this.getDiagnostic() + ", drugInfos=" + this.getDrugInfos() + ", presCode=" + this.getPresCode() + ", prePrice=" + this.getPrePrice() + ", patientNoType=" + this.getPatientNoType() + ", patientPhone=" + this.getPatientPhone() + ", ownFlag=" + this.getOwnFlag() + ", patientUserId=" + this.getPatientUserId() + ", mainId=" + this.getMainId() + ", presOrgan=" + this.getPresOrgan() + ", presId=" + this.getPresId() + ", presDocName=" + this.getPresDocName() + ", presDoctorId=" + this.getPresDoctorId() + ", verifier=" + this.getVerifier() + ", verifierCode=" + this.getVerifierCode() + ", deployer=" + this.getDeployer() + ", doctorSign=" + this.getDoctorSign() + ", presPdfIcon=" + this.getPresPdfIcon() + ", presType=" + this.getPresType() + ", drugAmount=" + this.getDrugAmount() + ", useMethod=" + this.getUseMethod() + ", decoction=" + this.getDecoction() + ", icdName=" + this.getIcdName() + ", createTimeStr=" + this.getCreateTimeStr() + ", verifySign=" + this.getVerifySign() + ", medicalRecordNo=" + this.getMedicalRecordNo() + ", presRemark=" + this.getPresRemark() + ", hisRecipeNo=" + this.getHisRecipeNo() + ", recipeDate=" + this.getRecipeDate() + ", creatFlag=" + this.getCreatFlag() + ", cmFrequencyDesc=" + this.getCmFrequencyDesc() + ", cmUsageDesc=" + this.getCmUsageDesc() + ", cmAmount=" + this.getCmAmount() + ")";
    }
}
