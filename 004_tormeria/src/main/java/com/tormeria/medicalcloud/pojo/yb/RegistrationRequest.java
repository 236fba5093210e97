/*
 * Holds the fields of a registration request as plain strings on top of YbBaseRequest: person and
 * insurance identifiers, a start time, a treatment certificate type and number, an outpatient
 * number, doctor and department data, personal certificate data and an extension field. Nothing
 * here parses or checks any value; the time format and the meaning of mdtrt_cert_no appear only in
 * the annotations. equals, hashCode and toString cover just the seventeen fields declared in this
 * class, always in the same order. None of them calls the superclass version, so inherited state
 * plays no part in equality or in the printed text.
 */
package com.tormeria.medicalcloud.pojo.yb;

import io.swagger.annotations.ApiModelProperty;

/**
 * 挂号请求内容
 */
public class RegistrationRequest extends YbBaseRequest {

    /**
     * Field names keep their underscores, and so do the accessors (getPsn_no). JavaBeans
     * introspection therefore reports a property named psn_no, not a camel-case name.
     */
    @ApiModelProperty(value = "人员编号")
    private String psn_no;

    @ApiModelProperty(value = "险种类型")
    private String insutype;

    /**
     * Kept as a String. The pattern in the annotation is not enforced here, so a malformed time
     * passes through unchanged.
     */
    @ApiModelProperty(value = "开始时间 yyyy-MM-dd HH:mm:ss")
    private String begntime;

    /**
     * Read together with mdtrt_cert_no: this type code decides which kind of number that field
     * must hold. The class never checks that the two agree, on set or anywhere else.
     */
    @ApiModelProperty(value = "就诊凭证类型")
    private String mdtrt_cert_type;

    @ApiModelProperty(value = "就诊凭证编号" +
            "就诊凭证类型为“01”时填写电子凭证令牌，为“02”时填写身份证号，为“03”时填写社会保障卡卡号")
    private String mdtrt_cert_no;

    @ApiModelProperty(value = "住院/门诊号")
    private String ipt_otp_no;

    @ApiModelProperty(value = "医师编码")
    private String atddr_no;

    @ApiModelProperty(value = "医师姓名")
    private String dr_name;

    @ApiModelProperty(value = "科室编码")
    private String dept_code;

    @ApiModelProperty(value = "科室名称")
    private String dept_name;

    @ApiModelProperty(value = "科别")
    private String caty;

    /**
     * Like every field here, this is an unchecked String. Empty and null values are both stored as
     * given.
     */
    @ApiModelProperty(value = "卡识别码")
    private String card_sn;

    @ApiModelProperty(value = "证件类型")
    private String psn_cert_type;

    @ApiModelProperty(value = "证件号码")
    private String certno;

    @ApiModelProperty(value = "人员类别")
    private String psn_type;

    @ApiModelProperty(value = "人员姓名")
    private String psn_name;

    /**
     * Free-form extension text. The class gives it no structure, and it takes part in equality
     * like the other fields.
     */
    @ApiModelProperty(value = "字段扩展")
    private String expContent;

    public String getPsn_no() {
        return psn_no;
    }

    public String getInsutype() {
        return insutype;
    }

    public String getBegntime() {
        return begntime;
    }

    public String getMdtrt_cert_type() {
        return mdtrt_cert_type;
    }

    public String getMdtrt_cert_no() {
        return mdtrt_cert_no;
    }

    public String getIpt_otp_no() {
        return ipt_otp_no;
    }

    public String getAtddr_no() {
        return atddr_no;
    }

    public String getDr_name() {
        return dr_name;
    }

    public String getDept_code() {
        return dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getCaty() {
        return caty;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public String getPsn_cert_type() {
        return psn_cert_type;
    }

    public String getCertno() {
        return certno;
    }

    public String getPsn_type() {
        return psn_type;
    }

    public String getPsn_name() {
        return psn_name;
    }

    public String getExpContent() {
        return expContent;
    }

    public void setPsn_no(String psn_no) {
        this.psn_no = psn_no;
    }

    public void setInsutype(String insutype) {
        this.insutype = insutype;
    }

    public void setBegntime(String begntime) {
        this.begntime = begntime;
    }

    public void setMdtrt_cert_type(String mdtrt_cert_type) {
        this.mdtrt_cert_type = mdtrt_cert_type;
    }

    public void setMdtrt_cert_no(String mdtrt_cert_no) {
        this.mdtrt_cert_no = mdtrt_cert_no;
    }

    public void setIpt_otp_no(String ipt_otp_no) {
        this.ipt_otp_no = ipt_otp_no;
    }

    public void setAtddr_no(String atddr_no) {
        this.atddr_no = atddr_no;
    }

    public void setDr_name(String dr_name) {
        this.dr_name = dr_name;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setCaty(String caty) {
        this.caty = caty;
    }

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }

    public void setPsn_cert_type(String psn_cert_type) {
        this.psn_cert_type = psn_cert_type;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public void setPsn_type(String psn_type) {
        this.psn_type = psn_type;
    }

    public void setPsn_name(String psn_name) {
        this.psn_name = psn_name;
    }

    public void setExpContent(String expContent) {
        this.expContent = expContent;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check comes first, then the type test, then canEqual on the other object.
        // This keeps the result symmetric when a subclass narrows canEqual.
        if (o == this) return true;
        if (!(o instanceof RegistrationRequest)) return false;
        final RegistrationRequest other = (RegistrationRequest) o;
        if (!other.canEqual((Object) this)) return false;
        // Fields are compared one by one with null-safe equals: two nulls match and a single null
        // does not. The first difference returns false and the remaining fields are not examined.
        final Object this$psn_no = this.getPsn_no();
        final Object other$psn_no = other.getPsn_no();
        if (this$psn_no == null ? other$psn_no != null : !this$psn_no.equals(other$psn_no))
            return false;
        final Object this$insutype = this.getInsutype();
        final Object other$insutype = other.getInsutype();
        if (this$insutype == null ? other$insutype != null : !this$insutype.equals(other$insutype))
            return false;
        final Object this$begntime = this.getBegntime();
        final Object other$begntime = other.getBegntime();
        if (this$begntime == null ? other$begntime != null : !this$begntime.equals(other$begntime))
            return false;
        final Object this$mdtrt_cert_type = this.getMdtrt_cert_type();
        final Object other$mdtrt_cert_type = other.getMdtrt_cert_type();
        if (this$mdtrt_cert_type == null ? other$mdtrt_cert_type != null : !this$mdtrt_cert_type.equals(other$mdtrt_cert_type))
            return false;
        final Object this$mdtrt_cert_no = this.getMdtrt_cert_no();
        final Object other$mdtrt_cert_no = other.getMdtrt_cert_no();
        if (this$mdtrt_cert_no == null ? other$mdtrt_cert_no != null : !this$mdtrt_cert_no.equals(other$mdtrt_cert_no))
            return false;
        final Object this$ipt_otp_no = this.getIpt_otp_no();
        final Object other$ipt_otp_no = other.getIpt_otp_no();
        if (this$ipt_otp_no == null ? other$ipt_otp_no != null : !this$ipt_otp_no.equals(other$ipt_otp_no))
            return false;
        final Object this$atddr_no = this.getAtddr_no();
        final Object other$atddr_no = other.getAtddr_no();
        if (this$atddr_no == null ? other$atddr_no != null : !this$atddr_no.equals(other$atddr_no))
            return false;
        final Object this$dr_name = this.getDr_name();
        final Object other$dr_name = other.getDr_name();
        if (this$dr_name == null ? other$dr_name != null : !this$dr_name.equals(other$dr_name))
            return false;
        final Object this$dept_code = this.getDept_code();
        final Object other$dept_code = other.getDept_code();
        if (this$dept_code == null ? other$dept_code != null : !this$dept_code.equals(other$dept_code))
            return false;
        final Object this$dept_name = this.getDept_name();
        final Object other$dept_name = other.getDept_name();
        if (this$dept_name == null ? other$dept_name != null : !this$dept_name.equals(other$dept_name))
            return false;
        final Object this$caty = this.getCaty();
        final Object other$caty = other.getCaty();
        if (this$caty == null ? other$caty != null : !this$caty.equals(other$caty))
            return false;
        final Object this$card_sn = this.getCard_sn();
        final Object other$card_sn = other.getCard_sn();
        if (this$card_sn == null ? other$card_sn != null : !this$card_sn.equals(other$card_sn))
            return false;
        final Object this$psn_cert_type = this.getPsn_cert_type();
        final Object other$psn_cert_type = other.getPsn_cert_type();
        if (this$psn_cert_type == null ? other$psn_cert_type != null : !this$psn_cert_type.equals(other$psn_cert_type))
            return false;
        final Object this$certno = this.getCertno();
        final Object other$certno = other.getCertno();
        if (this$certno == null ? other$certno != null : !this$certno.equals(other$certno))
            return false;
        final Object this$psn_type = this.getPsn_type();
        final Object other$psn_type = other.getPsn_type();
        if (this$psn_type == null ? other$psn_type != null : !this$psn_type.equals(other$psn_type))
            return false;
        final Object this$psn_name = this.getPsn_name();
        final Object other$psn_name = other.getPsn_name();
        if (this$psn_name == null ? other$psn_name != null : !this$psn_name.equals(other$psn_name))
            return false;
        final Object this$expContent = this.getExpContent();
        final Object other$expContent = other.getExpContent();
        if (this$expContent == null ? other$expContent != null : !this$expContent.equals(other$expContent))
            return false;
        // Reached only when all seventeen declared fields matched. Nothing from YbBaseRequest has
        // been compared, because super.equals is never called.
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof RegistrationRequest;
    }

    @Override
    public int hashCode() {
        // Uses the same fold as the other file: result = result * 59 + fieldHash, with 43 for
        // null, over the seventeen declared fields only. With psn_no and insutype both null,
        // 1*59+43 = 102, then 102*59+43 = 6061. Overflow on later steps wraps in int arithmetic.
        final int PRIME = 59;
        int result = 1;
        final Object $psn_no = this.getPsn_no();
        result = result * PRIME + ($psn_no == null ? 43 : $psn_no.hashCode());
        final Object $insutype = this.getInsutype();
        result = result * PRIME + ($insutype == null ? 43 : $insutype.hashCode());
        final Object $begntime = this.getBegntime();
        result = result * PRIME + ($begntime == null ? 43 : $begntime.hashCode());
        final Object $mdtrt_cert_type = this.getMdtrt_cert_type();
        result = result * PRIME + ($mdtrt_cert_type == null ? 43 : $mdtrt_cert_type.hashCode());
        final Object $mdtrt_cert_no = this.getMdtrt_cert_no();
        result = result * PRIME + ($mdtrt_cert_no == null ? 43 : $mdtrt_cert_no.hashCode());
        final Object $ipt_otp_no = this.getIpt_otp_no();
        result = result * PRIME + ($ipt_otp_no == null ? 43 : $ipt_otp_no.hashCode());
        final Object $atddr_no = this.getAtddr_no();
        result = result * PRIME + ($atddr_no == null ? 43 : $atddr_no.hashCode());
        final Object $dr_name = this.getDr_name();
        result = result * PRIME + ($dr_name == null ? 43 : $dr_name.hashCode());
        final Object $dept_code = this.getDept_code();
        result = result * PRIME + ($dept_code == null ? 43 : $dept_code.hashCode());
        final Object $dept_name = this.getDept_name();
        result = result * PRIME + ($dept_name == null ? 43 : $dept_name.hashCode());
        final Object $caty = this.getCaty();
        result = result * PRIME + ($caty == null ? 43 : $caty.hashCode());
        final Object $card_sn = this.getCard_sn();
        result = result * PRIME + ($card_sn == null ? 43 : $card_sn.hashCode());
        final Object $psn_cert_type = this.getPsn_cert_type();
        result = result * PRIME + ($psn_cert_type == null ? 43 : $psn_cert_type.hashCode());
        final Object $certno = this.getCertno();
        result = result * PRIME + ($certno == null ? 43 : $certno.hashCode());
        final Object $psn_type = this.getPsn_type();
        result = result * PRIME + ($psn_type == null ? 43 : $psn_type.hashCode());
        final Object $psn_name = this.getPsn_name();
        result = result * PRIME + ($psn_name == null ? 43 : $psn_name.hashCode());
        final Object $expContent = this.getExpContent();
        result = result * PRIME + ($expContent == null ? 43 : $expContent.hashCode());
        // Objects that are equal under equals produce the same value here, because both methods
        // cover exactly the same fields. When a field is added or removed, change both methods
        // together.
        return result;
    }

    @Override
    public String toString() {
        // Prints every declared field by name with its raw value, including certno, psn_name and
        // mdtrt_cert_no, and prints nulls as the text null. Fields held by YbBaseRequest are not
        // included in the output.
        return "RegistrationRequest(" +
                "psn_no=" + this.getPsn_no() +
                ", insutype=" + this.getInsutype() +
                ", begntime=" + this.getBegntime() +
                ", mdtrt_cert_type=" + this.getMdtrt_cert_type() +
                ", mdtrt_cert_no=" + this.getMdtrt_cert_no() +
                ", ipt_otp_no=" + this.getIpt_otp_no() +
                ", atddr_no=" + this.getAtddr_no() +
                ", dr_name=" + this.getDr_name() +
                ", dept_code=" + this.getDept_code() +
                ", dept_name=" + this.getDept_name() +
                ", caty=" + this.getCaty() +
                ", card_sn=" + this.getCard_sn() +
                ", psn_cert_type=" + this.getPsn_cert_type() +
                ", certno=" + this.getCertno() +
                ", psn_type=" + this.getPsn_type() +
                ", psn_name=" + this.getPsn_name() +
                ", expContent=" + this.getExpContent() +
                ")";
    }
}
