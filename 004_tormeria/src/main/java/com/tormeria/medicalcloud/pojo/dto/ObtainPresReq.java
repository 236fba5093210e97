/*
 * Holds one prescription-issuing request: ids for the hospital, app, organization, online order
 * and visit, the diagnosis, drug lines or lab/exam lines, herbal-medicine settings, and slots for
 * a rational-drug-use audit's input, result and response. The class has no logic beyond accessors,
 * and callers fill it through setters and read it back through getters. Only appCode has a Bean
 * Validation constraint, and it is checked only when a validator runs on the object. equals,
 * hashCode and toString use the first twenty-two fields in declaration order. They leave out
 * mainId, prescriptionId, orderSource and the three audit objects.
 */
package com.tormeria.medicalcloud.pojo.dto;

import com.tormeria.medicalcloud.pojo.dto.reasonableDrug.AuditMainCheckOutputResDTO;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicDetailEntity;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainCheckInputReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.MainAuditResultVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;

/**
 * No constructor is declared, so Java supplies the public no-argument one, and every field starts
 * as null until a setter is called.
 */
@ApiModel
public class ObtainPresReq {

    private String hospitalCode;

    /**
     * 0开头 卡号
     */
    @ApiModelProperty(value = "0开头 卡号")
    private String cardId;

    /**
     * Only the value 1 (lab/exam ordering) is documented. As an Integer it stays null when the
     * caller leaves it out, and equals treats null as its own value, distinct from any number.
     */
    @ApiModelProperty(value = "1 检验检查开单")
    private Integer freeType;

    @ApiModelProperty(value = "appCode【必填】")
    @NotBlank(message = "诊疗平台Code不能为空")
    private String appCode;

    /**
     * 机构id
     */
    @ApiModelProperty(value = "organId【必填】")
    private String organId;

    /**
     * The required mark inside the description text is documentation only. No constraint
     * annotation enforces it, so an omitted order id arrives as null.
     */
    @ApiModelProperty(value = "在线门诊订单id【必填】")
    private String outLineOrderId;


    /**
     * Like outLineOrderId, the visit id is marked required only in the description, so nothing
     * here rejects a null value.
     */
    @ApiModelProperty(value = "就诊id【必填】")
    private String admissionId;


    /**
     * Stored as an opaque string with no format check. It is part of equals and hashCode, so two
     * requests differing only here are unequal.
     */
    @ApiModelProperty(value = "关联医网签唯一Id")
    private String uniqueId;


    /**
     * One string can hold several diagnosis codes joined by semicolons. For example, "A;B" stands
     * for two codes, so readers must split it rather than treat it as a single code.
     */
    @ApiModelProperty(value = "诊断编码,多个用分号隔开【中日必填】")
    private String icdCode;

    /**
     * The description marks this free-text diagnosis for a different setting than icdCode. Neither
     * field is checked against the other, so both, one or neither may be set.
     */
    @ApiModelProperty(value = "诊断描述【非中日】")
    private String diagnostic;

    /**
     * The setter stores the caller's list reference and the getter returns the same reference, so
     * changes made through either side show up in this request. In equals, the lists are compared
     * with List.equals: same size, same elements, same order.
     */
    @ApiModelProperty(value = "药品项明细【必填】")
    private List<DrugRegimenInfoDto> drugRegimenInfoDtoList;

    /**
     * The elements are MosInvoicDetailEntity objects. Two requests compare equal here only if
     * those entities' own equals methods match element by element, in order.
     */
    @ApiModelProperty(value = "检验检查明细")
    private List<MosInvoicDetailEntity> invoceInfoDtoList;

    @ApiModelProperty(value = "处方备注")
    private String remark;

    /**
     * The signature is kept as a URL string and printed in full by toString.
     */
    @ApiModelProperty(value = "医生签名url")
    private String doctorSign;

    /**
     * Marked deprecated in its description, yet it is still bound, compared in equals, hashed and
     * printed.
     */
    @ApiModelProperty(value = "补充药品【废弃】")
    private String complementDrug;

    /**
     * The description defines 1 to 4 as drug prescription kinds, 5 as a lab/exam order and 6 as
     * self-service ordering. Nothing here checks that the value falls in 1 to 6.
     */
    @ApiModelProperty(value = "处方类型 【1-西药 2-中成药 3-中药 4-西药和中成药】【必填】5检验 检查开单  6自助开单")
    private Integer presType;

    /**
     * Described as required for herbal prescriptions (presType 3), but no annotation ties it to
     * presType, so it may be null for any type.
     */
    @ApiModelProperty(value = "饮片剂量【中药必填】")
    private Integer drugAmount;

    /**
     * Also described as required for herbal prescriptions only, and not enforced here.
     */
    @ApiModelProperty(value = "用药方法【中药必填】")
    private Integer useMethod;

    /**
     * The herbal decoction method is a free-form String, while the dose and usage fields beside it
     * are Integers.
     */
    @ApiModelProperty(value = "煎煮法【中药必填】")
    private String decoction;

    @ApiModelProperty(value = "电商订单号")
    private String elecOrder;

    /**
     * This is a String here, while OprationDrugMainDto keeps a field with the same description as
     * an Integer. Moving a value between the two needs explicit conversion.
     */
    @ApiModelProperty(value = "处方来源 1.his 2app")
    private String prescriptionSource;

    /**
     * A String flag with no documented values, so any text is accepted.
     */
    @ApiModelProperty(value = "是否医保处方平台流转")
    private String isYbCirculation;

    /**
     * 医嘱ID
     */
    @ApiModelProperty("医嘱ID")
    private String mainId;

    /**
     * 处方ID
     */
    @ApiModelProperty("处方ID")
    private String prescriptionId;

    /**
     * 订单来源
     */
    @ApiModelProperty("订单来源")
    private String orderSource;

    /**
     * 合理用药审核入参
     */
    @ApiModelProperty("合理用药审核入参")
    private AuditMainCheckInputReqVO mainCheckInputReqVO;

    /**
     * 合理用药审核结果
     */
    @ApiModelProperty("合理用药审核结果")
    private MainAuditResultVO mainAuditResultVO;

    /**
     * 合理用药审核返回
     */
    @ApiModelProperty("合理用药审核返回")
    private AuditMainCheckOutputResDTO auditMainCheckOutputResDTO;

    /**
     * Getters return the stored value unchanged, and an unset field gives null.
     */
    public String getHospitalCode() {
        return hospitalCode;
    }

    public String getCardId() {
        return cardId;
    }

    public Integer getFreeType() {
        return freeType;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getOrganId() {
        return organId;
    }

    public String getOutLineOrderId() {
        return outLineOrderId;
    }

    public String getAdmissionId() {
        return admissionId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getIcdCode() {
        return icdCode;
    }

    public String getDiagnostic() {
        return diagnostic;
    }

    public List<DrugRegimenInfoDto> getDrugRegimenInfoDtoList() {
        return drugRegimenInfoDtoList;
    }

    public List<MosInvoicDetailEntity> getInvoceInfoDtoList() {
        return invoceInfoDtoList;
    }

    public String getRemark() {
        return remark;
    }

    public String getDoctorSign() {
        return doctorSign;
    }

    public String getComplementDrug() {
        return complementDrug;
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

    public String getElecOrder() {
        return elecOrder;
    }

    public String getPrescriptionSource() {
        return prescriptionSource;
    }

    public String getIsYbCirculation() {
        return isYbCirculation;
    }

    /**
     * Setters assign directly with no trimming, defaults or checks. The only checking comes from
     * the constraint annotation when validation runs.
     */
    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setFreeType(Integer freeType) {
        this.freeType = freeType;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setOutLineOrderId(String outLineOrderId) {
        this.outLineOrderId = outLineOrderId;
    }

    public void setAdmissionId(String admissionId) {
        this.admissionId = admissionId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setIcdCode(String icdCode) {
        this.icdCode = icdCode;
    }

    public void setDiagnostic(String diagnostic) {
        this.diagnostic = diagnostic;
    }

    public void setDrugRegimenInfoDtoList(List<DrugRegimenInfoDto> drugRegimenInfoDtoList) {
        this.drugRegimenInfoDtoList = drugRegimenInfoDtoList;
    }

    public void setInvoceInfoDtoList(List<MosInvoicDetailEntity> invoceInfoDtoList) {
        this.invoceInfoDtoList = invoceInfoDtoList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDoctorSign(String doctorSign) {
        this.doctorSign = doctorSign;
    }

    public void setComplementDrug(String complementDrug) {
        this.complementDrug = complementDrug;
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

    public void setElecOrder(String elecOrder) {
        this.elecOrder = elecOrder;
    }

    public void setPrescriptionSource(String prescriptionSource) {
        this.prescriptionSource = prescriptionSource;
    }

    public void setIsYbCirculation(String isYbCirculation) {
        this.isYbCirculation = isYbCirculation;
    }

    /**
     * Compares field by field and returns false at the first mismatch, so field order only affects
     * how soon the comparison stops.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test also returns false for a null argument, so no null check is needed.
        if (!(o instanceof ObtainPresReq)) return false;
        final ObtainPresReq other = (ObtainPresReq) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with a plain ObtainPresReq. This keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual((Object) this)) return false;
        // Each comparison is null-safe: two nulls match, null against non-null is a mismatch, and
        // otherwise the value's own equals decides.
        final Object this$hospitalCode = this.getHospitalCode();
        final Object other$hospitalCode = other.getHospitalCode();
        if (this$hospitalCode == null ? other$hospitalCode != null : !this$hospitalCode.equals(other$hospitalCode))
            return false;
        final Object this$cardId = this.getCardId();
        final Object other$cardId = other.getCardId();
        if (this$cardId == null ? other$cardId != null : !this$cardId.equals(other$cardId)) return false;
        final Object this$freeType = this.getFreeType();
        final Object other$freeType = other.getFreeType();
        if (this$freeType == null ? other$freeType != null : !this$freeType.equals(other$freeType)) return false;
        final Object this$appCode = this.getAppCode();
        final Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        final Object this$organId = this.getOrganId();
        final Object other$organId = other.getOrganId();
        if (this$organId == null ? other$organId != null : !this$organId.equals(other$organId)) return false;
        final Object this$outLineOrderId = this.getOutLineOrderId();
        final Object other$outLineOrderId = other.getOutLineOrderId();
        if (this$outLineOrderId == null ? other$outLineOrderId != null : !this$outLineOrderId.equals(other$outLineOrderId))
            return false;
        final Object this$admissionId = this.getAdmissionId();
        final Object other$admissionId = other.getAdmissionId();
        if (this$admissionId == null ? other$admissionId != null : !this$admissionId.equals(other$admissionId))
            return false;
        final Object this$uniqueId = this.getUniqueId();
        final Object other$uniqueId = other.getUniqueId();
        if (this$uniqueId == null ? other$uniqueId != null : !this$uniqueId.equals(other$uniqueId)) return false;
        final Object this$icdCode = this.getIcdCode();
        final Object other$icdCode = other.getIcdCode();
        if (this$icdCode == null ? other$icdCode != null : !this$icdCode.equals(other$icdCode)) return false;
        final Object this$diagnostic = this.getDiagnostic();
        final Object other$diagnostic = other.getDiagnostic();
        if (this$diagnostic == null ? other$diagnostic != null : !this$diagnostic.equals(other$diagnostic))
            return false;
        final Object this$drugRegimenInfoDtoList = this.getDrugRegimenInfoDtoList();
        final Object other$drugRegimenInfoDtoList = other.getDrugRegimenInfoDtoList();
        if (this$drugRegimenInfoDtoList == null ? other$drugRegimenInfoDtoList != null : !this$drugRegimenInfoDtoList.equals(other$drugRegimenInfoDtoList))
            return false;
        final Object this$invoceInfoDtoList = this.getInvoceInfoDtoList();
        final Object other$invoceInfoDtoList = other.getInvoceInfoDtoList();
        if (this$invoceInfoDtoList == null ? other$invoceInfoDtoList != null : !this$invoceInfoDtoList.equals(other$invoceInfoDtoList))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$doctorSign = this.getDoctorSign();
        final Object other$doctorSign = other.getDoctorSign();
        if (this$doctorSign == null ? other$doctorSign != null : !this$doctorSign.equals(other$doctorSign))
            return false;
        final Object this$complementDrug = this.getComplementDrug();
        final Object other$complementDrug = other.getComplementDrug();
        if (this$complementDrug == null ? other$complementDrug != null : !this$complementDrug.equals(other$complementDrug))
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
        final Object this$elecOrder = this.getElecOrder();
        final Object other$elecOrder = other.getElecOrder();
        if (this$elecOrder == null ? other$elecOrder != null : !this$elecOrder.equals(other$elecOrder)) return false;
        final Object this$prescriptionSource = this.getPrescriptionSource();
        final Object other$prescriptionSource = other.getPrescriptionSource();
        if (this$prescriptionSource == null ? other$prescriptionSource != null : !this$prescriptionSource.equals(other$prescriptionSource))
            return false;
        final Object this$isYbCirculation = this.getIsYbCirculation();
        final Object other$isYbCirculation = other.getIsYbCirculation();
        if (this$isYbCirculation == null ? other$isYbCirculation != null : !this$isYbCirculation.equals(other$isYbCirculation))
            return false;
        // Reaching this line means all twenty-two compared fields matched. mainId, prescriptionId,
        // orderSource and the audit objects never affect the result, so two requests with
        // different audit results still count as equal.
        return true;
    }

    /**
     * Subclasses that add state should override this hook so that equals stays symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ObtainPresReq;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal objects always get equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, or 43 for null.
        // With hospitalCode null, the first step gives 1*59+43 = 102. Int overflow in later steps
        // wraps silently, which is harmless for a hash.
        final int PRIME = 59;
        int result = 1;
        final Object $hospitalCode = this.getHospitalCode();
        result = result * PRIME + ($hospitalCode == null ? 43 : $hospitalCode.hashCode());
        final Object $cardId = this.getCardId();
        result = result * PRIME + ($cardId == null ? 43 : $cardId.hashCode());
        final Object $freeType = this.getFreeType();
        result = result * PRIME + ($freeType == null ? 43 : $freeType.hashCode());
        final Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final Object $organId = this.getOrganId();
        result = result * PRIME + ($organId == null ? 43 : $organId.hashCode());
        final Object $outLineOrderId = this.getOutLineOrderId();
        result = result * PRIME + ($outLineOrderId == null ? 43 : $outLineOrderId.hashCode());
        final Object $admissionId = this.getAdmissionId();
        result = result * PRIME + ($admissionId == null ? 43 : $admissionId.hashCode());
        final Object $uniqueId = this.getUniqueId();
        result = result * PRIME + ($uniqueId == null ? 43 : $uniqueId.hashCode());
        final Object $icdCode = this.getIcdCode();
        result = result * PRIME + ($icdCode == null ? 43 : $icdCode.hashCode());
        final Object $diagnostic = this.getDiagnostic();
        result = result * PRIME + ($diagnostic == null ? 43 : $diagnostic.hashCode());
        final Object $drugRegimenInfoDtoList = this.getDrugRegimenInfoDtoList();
        result = result * PRIME + ($drugRegimenInfoDtoList == null ? 43 : $drugRegimenInfoDtoList.hashCode());
        final Object $invoceInfoDtoList = this.getInvoceInfoDtoList();
        result = result * PRIME + ($invoceInfoDtoList == null ? 43 : $invoceInfoDtoList.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $doctorSign = this.getDoctorSign();
        result = result * PRIME + ($doctorSign == null ? 43 : $doctorSign.hashCode());
        final Object $complementDrug = this.getComplementDrug();
        result = result * PRIME + ($complementDrug == null ? 43 : $complementDrug.hashCode());
        final Object $presType = this.getPresType();
        result = result * PRIME + ($presType == null ? 43 : $presType.hashCode());
        final Object $drugAmount = this.getDrugAmount();
        result = result * PRIME + ($drugAmount == null ? 43 : $drugAmount.hashCode());
        final Object $useMethod = this.getUseMethod();
        result = result * PRIME + ($useMethod == null ? 43 : $useMethod.hashCode());
        final Object $decoction = this.getDecoction();
        result = result * PRIME + ($decoction == null ? 43 : $decoction.hashCode());
        final Object $elecOrder = this.getElecOrder();
        result = result * PRIME + ($elecOrder == null ? 43 : $elecOrder.hashCode());
        final Object $prescriptionSource = this.getPrescriptionSource();
        result = result * PRIME + ($prescriptionSource == null ? 43 : $prescriptionSource.hashCode());
        final Object $isYbCirculation = this.getIsYbCirculation();
        result = result * PRIME + ($isYbCirculation == null ? 43 : $isYbCirculation.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the twenty-two compared fields. Lists appear through their own toString, and the
        // card id and signature URL are included. mainId, prescriptionId, orderSource and the
        // audit objects do not appear in the output.
        return "ObtainPresReq(hospitalCode=" + this.getHospitalCode() + ", cardId=" + this.getCardId() + ", freeType=" + this.getFreeType() + ", appCode=" + this.getAppCode() + ", organId=" + this.getOrganId() + ", outLineOrderId=" + this.getOutLineOrderId() + ", admissionId=" + this.getAdmissionId() + ", uniqueId=" + this.getUniqueId() + ", icdCode=" + this.getIcdCode() + ", diagnostic=" + this.getDiagnostic() + ", drugRegimenInfoDtoList=" + this.getDrugRegimenInfoDtoList() + ", invoceInfoDtoList=" + this.getInvoceInfoDtoList() + ", remark=" + this.getRemark() + ", doctorSign=" + this.getDoctorSign() + ", complementDrug=" + this.getComplementDrug() + ", presType=" + this.getPresType() + ", drugAmount=" + this.getDrugAmount() + ", useMethod=" + this.getUseMethod() + ", decoction=" + this.getDecoction() + ", elecOrder=" + this.getElecOrder() + ", prescriptionSource=" + this.getPrescriptionSource() + ", isYbCirculation=" + this.getIsYbCirculation() + ")";
    }

    /**
     * mainId and the fields after it are outside equals, hashCode and toString, so changing them
     * alters neither equality nor log output.
     */
    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * Audit input object, stored by reference with no copy.
     */
    public AuditMainCheckInputReqVO getMainCheckInputReqVO() {
        return mainCheckInputReqVO;
    }

    public void setMainCheckInputReqVO(AuditMainCheckInputReqVO mainCheckInputReqVO) {
        this.mainCheckInputReqVO = mainCheckInputReqVO;
    }

    /**
     * Audit result object, stored by reference and ignored by equals.
     */
    public MainAuditResultVO getMainAuditResultVO() {
        return mainAuditResultVO;
    }

    public void setMainAuditResultVO(MainAuditResultVO mainAuditResultVO) {
        this.mainAuditResultVO = mainAuditResultVO;
    }

    /**
     * Audit response object, stored by reference and ignored by equals, hashCode and toString.
     */
    public AuditMainCheckOutputResDTO getAuditMainCheckOutputResDTO() {
        return auditMainCheckOutputResDTO;
    }

    public void setAuditMainCheckOutputResDTO(AuditMainCheckOutputResDTO auditMainCheckOutputResDTO) {
        this.auditMainCheckOutputResDTO = auditMainCheckOutputResDTO;
    }
}
