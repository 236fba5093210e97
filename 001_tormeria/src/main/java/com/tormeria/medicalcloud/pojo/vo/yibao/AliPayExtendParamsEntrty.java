/*
 * Carries the extension parameters attached to an order request: a provider id, an
 * insurance-payment flag, the medical card institution and card id, a free-form JSON pass-through
 * body, and a nested AliPayMedicalRequesExtEntrty with the channel details. An instance is filled
 * either all at once through the six-argument constructor or field by field through the
 * no-argument constructor and setters. Equality and hashing are value-based over all six fields.
 * The nested object is compared and hashed through its own field-by-field equals and hashCode, so
 * two requests match only when every nested field matches too.
 */
package com.tormeria.medicalcloud.pojo.vo.yibao;

import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Plain mutable holder with no validation, so any field may be null or any string, and the
 * insurance flag is free text rather than a boolean.
 */
@ApiModel(description = "下单接口扩展参数")
public class AliPayExtendParamsEntrty {
    /**
     *系统商编号 该参数作为系统商返佣数据提取的依据，请填写系统商签约协议的PID
     */
    @ApiModelProperty(value = "系统商编号该参数作为系统商返佣数据提取的依据，请填写系统商签约协议的PID")
    private String sys_service_provider_id;

    /**
     * 是否使用医保支付
     */
    @ApiModelProperty(value = "是否使用医保支付")
    private String isInsurancePay;
    /**
     * 医保电子凭证机构号 获取线上医保业务授权接口返回medicalCardInstId参数。
     */
    @ApiModelProperty(value = "医保电子凭证机构号 获取线上医保业务授权接口返回medicalCardInstId参数。")
    private String medical_card_inst_id;

    /**
     * 医保电子凭证授权码 获取线上医保业务授权接口返回medicalCardId参数。
     */
    @ApiModelProperty(value = "医保电子凭证授权码 获取线上医保业务授权接口返回medicalCardId参数。")
    private String medical_card_id;

    /**
     * 医保参数透传体， 没有需传空对象串
     */
    @ApiModelProperty(value = "医保参数透传体，没有需传空对象串")
    private JSONObject medical_request_content;

    /**
     * 医保扩展参数
     */
    @ApiModelProperty(value = "医保扩展参数")
    private AliPayMedicalRequesExtEntrty medical_request_ext;


    public String getSys_service_provider_id() {
        return sys_service_provider_id;
    }

    public String getIsInsurancePay() {
        return isInsurancePay;
    }

    public String getMedical_card_inst_id() {
        return medical_card_inst_id;
    }

    public String getMedical_card_id() {
        return medical_card_id;
    }

    /**
     * The stored JSONObject reference itself is returned, so edits made through it change this
     * instance, including its hashCode; nothing supplies a default, so a new instance holds null
     * here.
     */
    public JSONObject getMedical_request_content() {
        return medical_request_content;
    }

    public AliPayMedicalRequesExtEntrty getMedical_request_ext() {
        return medical_request_ext;
    }

    public void setSys_service_provider_id(String sys_service_provider_id) {
        this.sys_service_provider_id = sys_service_provider_id;
    }

    public void setIsInsurancePay(String isInsurancePay) {
        this.isInsurancePay = isInsurancePay;
    }

    public void setMedical_card_inst_id(String medical_card_inst_id) {
        this.medical_card_inst_id = medical_card_inst_id;
    }

    public void setMedical_card_id(String medical_card_id) {
        this.medical_card_id = medical_card_id;
    }

    public void setMedical_request_content(JSONObject medical_request_content) {
        this.medical_request_content = medical_request_content;
    }

    public void setMedical_request_ext(AliPayMedicalRequesExtEntrty medical_request_ext) {
        this.medical_request_ext = medical_request_ext;
    }

    /**
     * Fields are compared in declaration order and the method returns false at the first mismatch;
     * two nulls count as equal, and a null against a non-null counts as unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AliPayExtendParamsEntrty)) return false;
        final AliPayExtendParamsEntrty other = (AliPayExtendParamsEntrty) o;
        // The check is made from the other side so that a subclass overriding canEqual can refuse
        // to equal a plain instance, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$sys_service_provider_id = this.getSys_service_provider_id();
        final Object other$sys_service_provider_id = other.getSys_service_provider_id();
        if (this$sys_service_provider_id == null ? other$sys_service_provider_id != null : !this$sys_service_provider_id.equals(other$sys_service_provider_id))
            return false;
        final Object this$isInsurancePay = this.getIsInsurancePay();
        final Object other$isInsurancePay = other.getIsInsurancePay();
        if (this$isInsurancePay == null ? other$isInsurancePay != null : !this$isInsurancePay.equals(other$isInsurancePay))
            return false;
        final Object this$medical_card_inst_id = this.getMedical_card_inst_id();
        final Object other$medical_card_inst_id = other.getMedical_card_inst_id();
        if (this$medical_card_inst_id == null ? other$medical_card_inst_id != null : !this$medical_card_inst_id.equals(other$medical_card_inst_id))
            return false;
        final Object this$medical_card_id = this.getMedical_card_id();
        final Object other$medical_card_id = other.getMedical_card_id();
        if (this$medical_card_id == null ? other$medical_card_id != null : !this$medical_card_id.equals(other$medical_card_id))
            return false;
        final Object this$medical_request_content = this.getMedical_request_content();
        final Object other$medical_request_content = other.getMedical_request_content();
        // This comparison rests on JSONObject's own equals, so the result depends on that
        // library's notion of equal content.
        if (this$medical_request_content == null ? other$medical_request_content != null : !this$medical_request_content.equals(other$medical_request_content))
            return false;
        final Object this$medical_request_ext = this.getMedical_request_ext();
        final Object other$medical_request_ext = other.getMedical_request_ext();
        // The nested object goes through AliPayMedicalRequesExtEntrty.equals, which compares all
        // twelve of its string fields one by one.
        if (this$medical_request_ext == null ? other$medical_request_ext != null : !this$medical_request_ext.equals(other$medical_request_ext))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AliPayExtendParamsEntrty;
    }

    /**
     * Each field folds in as result*59 plus its hash, with 43 used for null; an all-null instance
     * runs 1, 102, 6061, and so on, and later steps wrap silently on int overflow. Because it
     * reads the same fields as equals, changing any field after the object is put in a hash-based
     * collection changes its hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $sys_service_provider_id = this.getSys_service_provider_id();
        result = result * PRIME + ($sys_service_provider_id == null ? 43 : $sys_service_provider_id.hashCode());
        final Object $isInsurancePay = this.getIsInsurancePay();
        result = result * PRIME + ($isInsurancePay == null ? 43 : $isInsurancePay.hashCode());
        final Object $medical_card_inst_id = this.getMedical_card_inst_id();
        result = result * PRIME + ($medical_card_inst_id == null ? 43 : $medical_card_inst_id.hashCode());
        final Object $medical_card_id = this.getMedical_card_id();
        result = result * PRIME + ($medical_card_id == null ? 43 : $medical_card_id.hashCode());
        final Object $medical_request_content = this.getMedical_request_content();
        result = result * PRIME + ($medical_request_content == null ? 43 : $medical_request_content.hashCode());
        final Object $medical_request_ext = this.getMedical_request_ext();
        result = result * PRIME + ($medical_request_ext == null ? 43 : $medical_request_ext.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed, with null shown as "null", and the nested extension object is
        // rendered through its own toString.
        return "AliPayExtendParamsEntrty(sys_service_provider_id=" + this.getSys_service_provider_id() + ", isInsurancePay=" + this.getIsInsurancePay() + ", medical_card_inst_id=" + this.getMedical_card_inst_id() + ", medical_card_id=" + this.getMedical_card_id() + ", medical_request_content=" + this.getMedical_request_content() + ", medical_request_ext=" + this.getMedical_request_ext() + ")";
    }

    /**
     * Arguments are assigned in field order; the first four are all Strings, so passing them in
     * the wrong order still compiles and goes unnoticed.
     */
    public AliPayExtendParamsEntrty(final String sys_service_provider_id, final String isInsurancePay, final String medical_card_inst_id, final String medical_card_id, final JSONObject medical_request_content, final AliPayMedicalRequesExtEntrty medical_request_ext) {
        this.sys_service_provider_id = sys_service_provider_id;
        this.isInsurancePay = isInsurancePay;
        this.medical_card_inst_id = medical_card_inst_id;
        this.medical_card_id = medical_card_id;
        this.medical_request_content = medical_request_content;
        this.medical_request_ext = medical_request_ext;
    }

    /**
     * All fields start as null; callers then use the setters to fill only what they need.
     */
    public AliPayExtendParamsEntrty() {
    }
}
