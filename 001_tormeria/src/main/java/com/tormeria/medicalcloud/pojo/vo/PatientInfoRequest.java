/*
 * Carries the parameters of a person-information query to the medical insurance service, on top of
 * the shared YbBaseRequest fields. Its fields cover a credential type and number, a card
 * identifier, a start time for historical insurance lookups, and the certificate type, number and
 * name used for out-of-area visits. businessId links the call to the order that produced it, but
 * fastjson leaves it out when the request is serialized. The accessors are plain get/set pairs.
 * equals, hashCode and toString cover the eight fields declared here and none from the base class.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;

/**
 * 人员信息请求参数
 *
 */
public class PatientInfoRequest extends YbBaseRequest {
    /**
     * 就诊凭证类型 01,电子凭证令牌
     * 02,身份证号码
     * 03 社会保障卡卡号
     */
    @ApiModelProperty(value = "就诊凭证类型",required = true, example = "02")
    private String mdtrt_cert_type;
    /**
     * 就诊凭证编号
     * 就诊凭证类型为“01”时填写电子凭证令牌
     * 为“02”时填写身份证号
     * 为“03”时填写社会保障卡卡号
     */
    @ApiModelProperty(value = "就诊凭证编号,就诊凭证类型为“01”时填写电子,凭证令牌，为“02”时填写身份证号,为“03”时填写社会保障卡卡号", required = true)
    private String mdtrt_cert_no;
    /**
     * 卡识别码--查询人员信息必填
     */
    @ApiModelProperty(value = "卡识别码", required = true)
    private String card_sn;

    /**
     * 开始时间--获取历史参保信息时用到
     */
    @ApiModelProperty(value = "开始时间 获取历史参保信息时传入", required = true)
    private String begntime;

    /**
     * 人员证件类型--异地就医用到
     */
    @ApiModelProperty(value = "人员证件类型 异地就医必填", required = true)
    private String psn_cert_type;

    /**
     * 证件号码--异地就医用到
     */
    @ApiModelProperty(value = "证件号码异地就医必填", required = true)
    private String certno;

    /**
     * 人员姓名--异地就医用到
     */
    @ApiModelProperty(value = "人员姓名异地就医必填", required = true)
    private String psn_name;

    /**
     * 创建订单产生的业务id
     */
    @ApiModelProperty(value = "创建订单产生的业务id", required = true)
    @JSONField(serialize = false)
    private String businessId;

    /**
     * The accessors keep the snake_case of the fields, so JavaBeans property names derived from
     * them, such as mdtrt_cert_type, keep the underscore form.
     */
    public String getMdtrt_cert_type() {
        return mdtrt_cert_type;
    }

    public String getMdtrt_cert_no() {
        return mdtrt_cert_no;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public String getBegntime() {
        return begntime;
    }

    public String getPsn_cert_type() {
        return psn_cert_type;
    }

    public String getCertno() {
        return certno;
    }

    public String getPsn_name() {
        return psn_name;
    }

    public String getBusinessId() {
        return businessId;
    }

    /**
     * Nothing here checks the code against the 01/02/03 values in the field note. The caller must
     * keep it consistent with the kind of number put in mdtrt_cert_no.
     */
    public void setMdtrt_cert_type(String mdtrt_cert_type) {
        this.mdtrt_cert_type = mdtrt_cert_type;
    }

    public void setMdtrt_cert_no(String mdtrt_cert_no) {
        this.mdtrt_cert_no = mdtrt_cert_no;
    }

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }

    public void setBegntime(String begntime) {
        this.begntime = begntime;
    }

    public void setPsn_cert_type(String psn_cert_type) {
        this.psn_cert_type = psn_cert_type;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public void setPsn_name(String psn_name) {
        this.psn_name = psn_name;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * Compares the eight declared fields in order, treating two nulls as equal and returning false
     * at the first mismatch. It never calls the base-class equals, so YbBaseRequest fields do not
     * affect the result. businessId takes part even though it is kept out of serialized JSON.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PatientInfoRequest)) {
            return false;
        } else {
            PatientInfoRequest other = (PatientInfoRequest)o;
            // The other object's canEqual is consulted so that a subclass narrowing canEqual
            // cannot be equal to this type in one direction only.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$mdtrt_cert_type = this.getMdtrt_cert_type();
                Object other$mdtrt_cert_type = other.getMdtrt_cert_type();
                if (this$mdtrt_cert_type == null) {
                    if (other$mdtrt_cert_type != null) {
                        return false;
                    }
                } else if (!this$mdtrt_cert_type.equals(other$mdtrt_cert_type)) {
                    return false;
                }

                Object this$mdtrt_cert_no = this.getMdtrt_cert_no();
                Object other$mdtrt_cert_no = other.getMdtrt_cert_no();
                if (this$mdtrt_cert_no == null) {
                    if (other$mdtrt_cert_no != null) {
                        return false;
                    }
                } else if (!this$mdtrt_cert_no.equals(other$mdtrt_cert_no)) {
                    return false;
                }

                Object this$card_sn = this.getCard_sn();
                Object other$card_sn = other.getCard_sn();
                if (this$card_sn == null) {
                    if (other$card_sn != null) {
                        return false;
                    }
                } else if (!this$card_sn.equals(other$card_sn)) {
                    return false;
                }

                Object this$begntime = this.getBegntime();
                Object other$begntime = other.getBegntime();
                if (this$begntime == null) {
                    if (other$begntime != null) {
                        return false;
                    }
                } else if (!this$begntime.equals(other$begntime)) {
                    return false;
                }

                Object this$psn_cert_type = this.getPsn_cert_type();
                Object other$psn_cert_type = other.getPsn_cert_type();
                if (this$psn_cert_type == null) {
                    if (other$psn_cert_type != null) {
                        return false;
                    }
                } else if (!this$psn_cert_type.equals(other$psn_cert_type)) {
                    return false;
                }

                Object this$certno = this.getCertno();
                Object other$certno = other.getCertno();
                if (this$certno == null) {
                    if (other$certno != null) {
                        return false;
                    }
                } else if (!this$certno.equals(other$certno)) {
                    return false;
                }

                Object this$psn_name = this.getPsn_name();
                Object other$psn_name = other.getPsn_name();
                if (this$psn_name == null) {
                    if (other$psn_name != null) {
                        return false;
                    }
                } else if (!this$psn_name.equals(other$psn_name)) {
                    return false;
                }

                Object this$businessId = this.getBusinessId();
                Object other$businessId = other.getBusinessId();
                if (this$businessId == null) {
                    if (other$businessId != null) {
                        return false;
                    }
                } else if (!this$businessId.equals(other$businessId)) {
                    return false;
                }

                return true;
            }
        }
    }
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof PatientInfoRequest;
    }

    /**
     * Mirrors equals field for field, so equal requests hash alike. For example, with only
     * mdtrt_cert_type set to "02", the first step gives 1*59 + 1538 = 1597. Each of the seven null
     * fields that follow then applies result*59 + 43.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $mdtrt_cert_type = this.getMdtrt_cert_type();
        result = result * 59 + ($mdtrt_cert_type == null ? 43 : $mdtrt_cert_type.hashCode());
        Object $mdtrt_cert_no = this.getMdtrt_cert_no();
        result = result * 59 + ($mdtrt_cert_no == null ? 43 : $mdtrt_cert_no.hashCode());
        Object $card_sn = this.getCard_sn();
        result = result * 59 + ($card_sn == null ? 43 : $card_sn.hashCode());
        Object $begntime = this.getBegntime();
        result = result * 59 + ($begntime == null ? 43 : $begntime.hashCode());
        Object $psn_cert_type = this.getPsn_cert_type();
        result = result * 59 + ($psn_cert_type == null ? 43 : $psn_cert_type.hashCode());
        Object $certno = this.getCertno();
        result = result * 59 + ($certno == null ? 43 : $certno.hashCode());
        Object $psn_name = this.getPsn_name();
        result = result * 59 + ($psn_name == null ? 43 : $psn_name.hashCode());
        Object $businessId = this.getBusinessId();
        result = result * 59 + ($businessId == null ? 43 : $businessId.hashCode());
        return result;
    }

    /**
     * Prints all eight fields in full, including the certificate number, the person's name and
     * businessId. Nothing from YbBaseRequest is printed.
     */
    @Override
    public String toString() {
        return "PatientInfoRequest(mdtrt_cert_type=" + this.getMdtrt_cert_type() + ", mdtrt_cert_no=" + this.getMdtrt_cert_no() + ", card_sn=" + this.getCard_sn() + ", begntime=" + this.getBegntime() + ", psn_cert_type=" + this.getPsn_cert_type() + ", certno=" + this.getCertno() + ", psn_name=" + this.getPsn_name() + ", businessId=" + this.getBusinessId() + ")";
    }
}
