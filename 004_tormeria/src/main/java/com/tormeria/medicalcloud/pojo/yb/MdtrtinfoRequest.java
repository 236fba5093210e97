/*
 * Carries a medical visit registration request on top of what BaseRequest holds: visit ID, person
 * number, medical type, start time, condition description, disease code and name, two
 * family-planning fields and an extension field. The @ApiModel and @ApiModelProperty annotations
 * feed Swagger's API documentation, so each value string is what that documentation shows for the
 * field. Every value is an unchecked string stored as given. equals, hashCode and toString cover
 * only the ten fields declared in this class, and Lombok is not used here.
 */
package com.tormeria.medicalcloud.pojo.yb;

import com.tormeria.medicalcloud.pojo.dto.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 就医登记
 **/
@ApiModel
public class MdtrtinfoRequest extends BaseRequest {
    @ApiModelProperty(value = "")
    private String  mdtrt_id;//就诊 ID

    @ApiModelProperty(value = "人员编号")
    private String  psn_no;//人员编号

    @ApiModelProperty(value = "医疗类别")
    private String  med_type;//医疗类别

    /**
     * Start time is kept as text; nothing here parses it or checks its format.
     */
    @ApiModelProperty(value = "开始时间")
    private String  begntime;//开始时间

    @ApiModelProperty(value = "主要病情描述")
    private String  main_cond_dscr;//主要病情描述

    @ApiModelProperty(value = "病种编码")
    private String  dise_codg;//病种编码

    @ApiModelProperty(value = "病种名称")
    private String  dise_name;//病种名称

    /**
     * Nothing here requires this or the following date, so null is an ordinary value for both, and
     * equals treats two nulls as matching.
     */
    @ApiModelProperty(value = "计划生育手术类别  生育门诊按需录入")
    private String  birctrl_type;//计划生育手术类别

    /**
     * The yyyy-MM-dd format appears only in the annotation; the setter accepts any string, and
     * equals compares raw text, so the same date written another way is unequal.
     */
    @ApiModelProperty(value = "计划生育手术或生育日期   生育门诊按需录入，yyyy-MM-dd")
    private  String  birctrl_matn_date;//计划生育手术或生育日期

    /**
     * Free-form extension text; it is compared and hashed like the other fields, so any change to
     * it changes equality.
     */
    @ApiModelProperty(value = "字段扩展")
    private String  expContent;//字段扩展

    public String getMdtrt_id() {
        return mdtrt_id;
    }

    public String getPsn_no() {
        return psn_no;
    }

    public String getMed_type() {
        return med_type;
    }

    public String getBegntime() {
        return begntime;
    }

    public String getMain_cond_dscr() {
        return main_cond_dscr;
    }

    public String getDise_codg() {
        return dise_codg;
    }

    public String getDise_name() {
        return dise_name;
    }

    public String getBirctrl_type() {
        return birctrl_type;
    }

    public String getBirctrl_matn_date() {
        return birctrl_matn_date;
    }

    public String getExpContent() {
        return expContent;
    }

    public void setMdtrt_id(String mdtrt_id) {
        this.mdtrt_id = mdtrt_id;
    }

    public void setPsn_no(String psn_no) {
        this.psn_no = psn_no;
    }

    public void setMed_type(String med_type) {
        this.med_type = med_type;
    }

    public void setBegntime(String begntime) {
        this.begntime = begntime;
    }

    public void setMain_cond_dscr(String main_cond_dscr) {
        this.main_cond_dscr = main_cond_dscr;
    }

    public void setDise_codg(String dise_codg) {
        this.dise_codg = dise_codg;
    }

    public void setDise_name(String dise_name) {
        this.dise_name = dise_name;
    }

    public void setBirctrl_type(String birctrl_type) {
        this.birctrl_type = birctrl_type;
    }

    public void setBirctrl_matn_date(String birctrl_matn_date) {
        this.birctrl_matn_date = birctrl_matn_date;
    }

    public void setExpContent(String expContent) {
        this.expContent = expContent;
    }

    /**
     * Compares only the ten fields declared in this class and does not call super.equals, so two
     * requests that differ only in BaseRequest state count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MdtrtinfoRequest)) return false;
        final MdtrtinfoRequest other = (MdtrtinfoRequest) o;
        // Asking the other side keeps equality symmetric if a subclass of this class narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$mdtrt_id = this.getMdtrt_id();
        final Object other$mdtrt_id = other.getMdtrt_id();
        if (this$mdtrt_id == null ? other$mdtrt_id != null : !this$mdtrt_id.equals(other$mdtrt_id)) return false;
        final Object this$psn_no = this.getPsn_no();
        final Object other$psn_no = other.getPsn_no();
        if (this$psn_no == null ? other$psn_no != null : !this$psn_no.equals(other$psn_no)) return false;
        final Object this$med_type = this.getMed_type();
        final Object other$med_type = other.getMed_type();
        if (this$med_type == null ? other$med_type != null : !this$med_type.equals(other$med_type)) return false;
        final Object this$begntime = this.getBegntime();
        final Object other$begntime = other.getBegntime();
        if (this$begntime == null ? other$begntime != null : !this$begntime.equals(other$begntime)) return false;
        final Object this$main_cond_dscr = this.getMain_cond_dscr();
        final Object other$main_cond_dscr = other.getMain_cond_dscr();
        if (this$main_cond_dscr == null ? other$main_cond_dscr != null : !this$main_cond_dscr.equals(other$main_cond_dscr))
            return false;
        final Object this$dise_codg = this.getDise_codg();
        final Object other$dise_codg = other.getDise_codg();
        if (this$dise_codg == null ? other$dise_codg != null : !this$dise_codg.equals(other$dise_codg)) return false;
        final Object this$dise_name = this.getDise_name();
        final Object other$dise_name = other.getDise_name();
        if (this$dise_name == null ? other$dise_name != null : !this$dise_name.equals(other$dise_name)) return false;
        final Object this$birctrl_type = this.getBirctrl_type();
        final Object other$birctrl_type = other.getBirctrl_type();
        if (this$birctrl_type == null ? other$birctrl_type != null : !this$birctrl_type.equals(other$birctrl_type))
            return false;
        final Object this$birctrl_matn_date = this.getBirctrl_matn_date();
        final Object other$birctrl_matn_date = other.getBirctrl_matn_date();
        if (this$birctrl_matn_date == null ? other$birctrl_matn_date != null : !this$birctrl_matn_date.equals(other$birctrl_matn_date))
            return false;
        final Object this$expContent = this.getExpContent();
        final Object other$expContent = other.getExpContent();
        if (this$expContent == null ? other$expContent != null : !this$expContent.equals(other$expContent))
            return false;
        return true;
    }

    /**
     * Overrides the BaseRequest version so only MdtrtinfoRequest instances or its subclasses pass.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof MdtrtinfoRequest;
    }

    /**
     * Starts from 1 rather than from a BaseRequest hash, in line with equals ignoring inherited
     * state. Each of the ten fields adds result*59 plus its hash, or 43 for null. With all fields
     * null the running int passes its range at the sixth field and wraps from then on.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $mdtrt_id = this.getMdtrt_id();
        result = result * PRIME + ($mdtrt_id == null ? 43 : $mdtrt_id.hashCode());
        final Object $psn_no = this.getPsn_no();
        result = result * PRIME + ($psn_no == null ? 43 : $psn_no.hashCode());
        final Object $med_type = this.getMed_type();
        result = result * PRIME + ($med_type == null ? 43 : $med_type.hashCode());
        final Object $begntime = this.getBegntime();
        result = result * PRIME + ($begntime == null ? 43 : $begntime.hashCode());
        final Object $main_cond_dscr = this.getMain_cond_dscr();
        result = result * PRIME + ($main_cond_dscr == null ? 43 : $main_cond_dscr.hashCode());
        final Object $dise_codg = this.getDise_codg();
        result = result * PRIME + ($dise_codg == null ? 43 : $dise_codg.hashCode());
        final Object $dise_name = this.getDise_name();
        result = result * PRIME + ($dise_name == null ? 43 : $dise_name.hashCode());
        final Object $birctrl_type = this.getBirctrl_type();
        result = result * PRIME + ($birctrl_type == null ? 43 : $birctrl_type.hashCode());
        final Object $birctrl_matn_date = this.getBirctrl_matn_date();
        result = result * PRIME + ($birctrl_matn_date == null ? 43 : $birctrl_matn_date.hashCode());
        final Object $expContent = this.getExpContent();
        result = result * PRIME + ($expContent == null ? 43 : $expContent.hashCode());
        return result;
    }

    /**
     * Lists only the fields declared here, in declaration order; inherited BaseRequest fields do
     * not appear in the output.
     */
    @Override
    public String toString() {
        return "MdtrtinfoRequest(mdtrt_id=" + this.getMdtrt_id() + ", psn_no=" + this.getPsn_no() + ", med_type=" + this.getMed_type() + ", begntime=" + this.getBegntime() + ", main_cond_dscr=" + this.getMain_cond_dscr() + ", dise_codg=" + this.getDise_codg() + ", dise_name=" + this.getDise_name() + ", birctrl_type=" + this.getBirctrl_type() + ", birctrl_matn_date=" + this.getBirctrl_matn_date() + ", expContent=" + this.getExpContent() + ")";
    }
}
