/*
 * Holds one diagnosis entry as nine mutable String fields layered on BaseRequest, and gives it
 * value-based equality, hashing and a text form built from those fields. Callers create it with
 * the no-argument constructor and fill it through setters. Nothing is validated, so any field may
 * stay null or empty. equals, hashCode and toString all read through the getters, and only the
 * nine fields declared here take part; no state held in BaseRequest is compared, hashed or
 * printed.
 */
package com.tormeria.medicalcloud.pojo.yb;

import com.tormeria.medicalcloud.pojo.dto.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The ApiModel annotation and the ApiModelProperty labels on each field only feed Swagger API
 * documentation; they do not change how values are stored, compared or printed.
 */
@ApiModel
public class DiseinfoRequest extends BaseRequest {

    @ApiModelProperty(value = "诊断类别")
    private String diag_type;

    @ApiModelProperty(value = "诊断排序号")
    private String diag_srt_no;

    @ApiModelProperty(value = "诊断代码")
    private String diag_code;

    @ApiModelProperty(value = "诊断名称")
    private String diag_name;

    @ApiModelProperty(value = "诊断科室")
    private String diag_dept;

    @ApiModelProperty(value = "诊断医生编码")
    private String dise_dor_no;

    @ApiModelProperty(value = "诊断医生姓名")
    private String dise_dor_name;

    @ApiModelProperty(value = "诊断时间")
    private String diag_time;

    @ApiModelProperty(value = "有效标志")
    private String vali_flag;

    /**
     * Leaves every field null, so two fresh instances are equal to each other and hash to the
     * all-null value worked out in hashCode.
     */
    public DiseinfoRequest() {
    }

    public String getDiag_type() {
        return this.diag_type;
    }

    public String getDiag_srt_no() {
        return this.diag_srt_no;
    }

    public String getDiag_code() {
        return this.diag_code;
    }

    public String getDiag_name() {
        return this.diag_name;
    }

    public String getDiag_dept() {
        return this.diag_dept;
    }

    public String getDise_dor_no() {
        return this.dise_dor_no;
    }

    public String getDise_dor_name() {
        return this.dise_dor_name;
    }

    public String getDiag_time() {
        return this.diag_time;
    }

    public String getVali_flag() {
        return this.vali_flag;
    }

    /**
     * Each setter stores the given reference as is, so null and empty strings are both accepted,
     * and equals later treats them as different values.
     */
    public void setDiag_type(String diag_type) {
        this.diag_type = diag_type;
    }

    public void setDiag_srt_no(String diag_srt_no) {
        this.diag_srt_no = diag_srt_no;
    }

    public void setDiag_code(String diag_code) {
        this.diag_code = diag_code;
    }

    public void setDiag_name(String diag_name) {
        this.diag_name = diag_name;
    }

    public void setDiag_dept(String diag_dept) {
        this.diag_dept = diag_dept;
    }

    public void setDise_dor_no(String dise_dor_no) {
        this.dise_dor_no = dise_dor_no;
    }

    public void setDise_dor_name(String dise_dor_name) {
        this.dise_dor_name = dise_dor_name;
    }

    public void setDiag_time(String diag_time) {
        this.diag_time = diag_time;
    }

    public void setVali_flag(String vali_flag) {
        this.vali_flag = vali_flag;
    }

    /**
     * Two instances are equal when each of the nine fields is either null in both or equal by
     * String.equals; the checks stop at the first field that differs.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        // A null argument fails this instanceof test, so equals(null) returns false without any
        // field being read.
        if (!(o instanceof DiseinfoRequest)) return false;
        final DiseinfoRequest other = (DiseinfoRequest) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass overrides
        // canEqual to refuse plain DiseinfoRequest instances.
        if (!other.canEqual((Object) this)) return false;
        final Object this$diag_type = this.getDiag_type();
        final Object other$diag_type = other.getDiag_type();
        if (this$diag_type == null ? other$diag_type != null : !this$diag_type.equals(other$diag_type)) return false;
        final Object this$diag_srt_no = this.getDiag_srt_no();
        final Object other$diag_srt_no = other.getDiag_srt_no();
        if (this$diag_srt_no == null ? other$diag_srt_no != null : !this$diag_srt_no.equals(other$diag_srt_no))
            return false;
        final Object this$diag_code = this.getDiag_code();
        final Object other$diag_code = other.getDiag_code();
        if (this$diag_code == null ? other$diag_code != null : !this$diag_code.equals(other$diag_code)) return false;
        final Object this$diag_name = this.getDiag_name();
        final Object other$diag_name = other.getDiag_name();
        if (this$diag_name == null ? other$diag_name != null : !this$diag_name.equals(other$diag_name)) return false;
        final Object this$diag_dept = this.getDiag_dept();
        final Object other$diag_dept = other.getDiag_dept();
        if (this$diag_dept == null ? other$diag_dept != null : !this$diag_dept.equals(other$diag_dept)) return false;
        final Object this$dise_dor_no = this.getDise_dor_no();
        final Object other$dise_dor_no = other.getDise_dor_no();
        if (this$dise_dor_no == null ? other$dise_dor_no != null : !this$dise_dor_no.equals(other$dise_dor_no))
            return false;
        final Object this$dise_dor_name = this.getDise_dor_name();
        final Object other$dise_dor_name = other.getDise_dor_name();
        if (this$dise_dor_name == null ? other$dise_dor_name != null : !this$dise_dor_name.equals(other$dise_dor_name))
            return false;
        final Object this$diag_time = this.getDiag_time();
        final Object other$diag_time = other.getDiag_time();
        if (this$diag_time == null ? other$diag_time != null : !this$diag_time.equals(other$diag_time)) return false;
        final Object this$vali_flag = this.getVali_flag();
        final Object other$vali_flag = other.getVali_flag();
        if (this$vali_flag == null ? other$vali_flag != null : !this$vali_flag.equals(other$vali_flag)) return false;
        return true;
    }

    /**
     * A subclass that adds fields to equality should override this to accept only its own type,
     * otherwise a base and a subclass instance could compare equal one way only.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DiseinfoRequest;
    }

    /**
     * Folds the same nine fields, in the same order as equals, into an int: each step multiplies
     * the running value by 59 and adds the field's hash, or 43 for null, and int overflow wraps
     * silently. With every field null, the first step gives 1*59+43 = 102 and the second gives
     * 102*59+43 = 6061. Because each position is weighted by a different power of 59, swapping the
     * values of two fields usually changes the result.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $diag_type = this.getDiag_type();
        result = result * PRIME + ($diag_type == null ? 43 : $diag_type.hashCode());
        final Object $diag_srt_no = this.getDiag_srt_no();
        result = result * PRIME + ($diag_srt_no == null ? 43 : $diag_srt_no.hashCode());
        final Object $diag_code = this.getDiag_code();
        result = result * PRIME + ($diag_code == null ? 43 : $diag_code.hashCode());
        final Object $diag_name = this.getDiag_name();
        result = result * PRIME + ($diag_name == null ? 43 : $diag_name.hashCode());
        final Object $diag_dept = this.getDiag_dept();
        result = result * PRIME + ($diag_dept == null ? 43 : $diag_dept.hashCode());
        final Object $dise_dor_no = this.getDise_dor_no();
        result = result * PRIME + ($dise_dor_no == null ? 43 : $dise_dor_no.hashCode());
        final Object $dise_dor_name = this.getDise_dor_name();
        result = result * PRIME + ($dise_dor_name == null ? 43 : $dise_dor_name.hashCode());
        final Object $diag_time = this.getDiag_time();
        result = result * PRIME + ($diag_time == null ? 43 : $diag_time.hashCode());
        final Object $vali_flag = this.getVali_flag();
        result = result * PRIME + ($vali_flag == null ? 43 : $vali_flag.hashCode());
        // Equal objects get equal results because both methods read the same fields. Changing a
        // field after the object is put in a hash-based collection changes this value, and the
        // entry can then no longer be found.
        return result;
    }

    /**
     * Prints every field in declaration order; a null field is shown as the word null.
     */
    public String toString() {
        return "DiseinfoRequest(diag_type=" + this.getDiag_type() + ", diag_srt_no=" + this.getDiag_srt_no() + ", diag_code=" + this.getDiag_code() + ", diag_name=" + this.getDiag_name() + ", diag_dept=" + this.getDiag_dept() + ", dise_dor_no=" + this.getDise_dor_no() + ", dise_dor_name=" + this.getDise_dor_name() + ", diag_time=" + this.getDiag_time() + ", vali_flag=" + this.getVali_flag() + ")";
    }
}
