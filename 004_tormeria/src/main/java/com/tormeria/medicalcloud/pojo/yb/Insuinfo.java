/*
 * Holds a person's insurance details as eight strings: insured region, insurance date,
 * civil-servant flag, account balance, employer name, person type, insurance status and insurance
 * type. The field and accessor names keep their underscores, so a bean-based mapper sees
 * properties such as insuplc_admdvs rather than camelCase names. Every value stays text, the
 * balance and the date included. equals, hashCode and toString read all eight through the getters
 * in declaration order, and @Data generates none of them because they are written out.
 */
package com.tormeria.medicalcloud.pojo.yb;

import lombok.Data;

@Data
public class Insuinfo {
    private  String  insuplc_admdvs;//参保地医保区划

    /**
     * The date is raw text, so two dates written in different formats are unequal to equals.
     */
    private  String  psn_insu_date;//参保日期

    private  String  cvlserv_flag;//公务员标志

    /**
     * The balance is text too, so equals compares characters: "10.0" and "10.00" count as
     * different, and any arithmetic needs the caller to parse it first.
     */
    private  String  balc;//个人账户余额

    private  String  emp_name;//单位名称

    private  String  psn_type;//人员类别

    private  String  psn_insu_stas;//人员参保状态

    /**
     * The one field with no description; it takes part in equals, hashCode and toString like the
     * rest.
     */
    private  String  insutype;

    public String getInsuplc_admdvs() {
        return insuplc_admdvs;
    }

    public String getPsn_insu_date() {
        return psn_insu_date;
    }

    public String getCvlserv_flag() {
        return cvlserv_flag;
    }

    public String getBalc() {
        return balc;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public String getPsn_type() {
        return psn_type;
    }

    public String getPsn_insu_stas() {
        return psn_insu_stas;
    }

    public String getInsutype() {
        return insutype;
    }

    public void setInsuplc_admdvs(String insuplc_admdvs) {
        this.insuplc_admdvs = insuplc_admdvs;
    }

    public void setPsn_insu_date(String psn_insu_date) {
        this.psn_insu_date = psn_insu_date;
    }

    public void setCvlserv_flag(String cvlserv_flag) {
        this.cvlserv_flag = cvlserv_flag;
    }

    public void setBalc(String balc) {
        this.balc = balc;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public void setPsn_type(String psn_type) {
        this.psn_type = psn_type;
    }

    public void setPsn_insu_stas(String psn_insu_stas) {
        this.psn_insu_stas = psn_insu_stas;
    }

    public void setInsutype(String insutype) {
        this.insutype = insutype;
    }

    /**
     * Compares the eight fields in turn and returns false at the first pair that differs; null
     * equals only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Insuinfo)) return false;
        final Insuinfo other = (Insuinfo) o;
        // The other object's canEqual is asked so that a subclass narrowing canEqual keeps the
        // relation symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$insuplc_admdvs = this.getInsuplc_admdvs();
        final Object other$insuplc_admdvs = other.getInsuplc_admdvs();
        if (this$insuplc_admdvs == null ? other$insuplc_admdvs != null : !this$insuplc_admdvs.equals(other$insuplc_admdvs))
            return false;
        final Object this$psn_insu_date = this.getPsn_insu_date();
        final Object other$psn_insu_date = other.getPsn_insu_date();
        if (this$psn_insu_date == null ? other$psn_insu_date != null : !this$psn_insu_date.equals(other$psn_insu_date))
            return false;
        final Object this$cvlserv_flag = this.getCvlserv_flag();
        final Object other$cvlserv_flag = other.getCvlserv_flag();
        if (this$cvlserv_flag == null ? other$cvlserv_flag != null : !this$cvlserv_flag.equals(other$cvlserv_flag))
            return false;
        final Object this$balc = this.getBalc();
        final Object other$balc = other.getBalc();
        if (this$balc == null ? other$balc != null : !this$balc.equals(other$balc)) return false;
        final Object this$emp_name = this.getEmp_name();
        final Object other$emp_name = other.getEmp_name();
        if (this$emp_name == null ? other$emp_name != null : !this$emp_name.equals(other$emp_name)) return false;
        final Object this$psn_type = this.getPsn_type();
        final Object other$psn_type = other.getPsn_type();
        if (this$psn_type == null ? other$psn_type != null : !this$psn_type.equals(other$psn_type)) return false;
        final Object this$psn_insu_stas = this.getPsn_insu_stas();
        final Object other$psn_insu_stas = other.getPsn_insu_stas();
        if (this$psn_insu_stas == null ? other$psn_insu_stas != null : !this$psn_insu_stas.equals(other$psn_insu_stas))
            return false;
        final Object this$insutype = this.getInsutype();
        final Object other$insutype = other.getInsutype();
        if (this$insutype == null ? other$insutype != null : !this$insutype.equals(other$insutype)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Insuinfo;
    }

    /**
     * Uses the same 59/43 folding as the sibling classes; with all fields null the value reaches
     * 1244954382 after the fifth field. The sixth multiplication passes the int range and wraps
     * around, which Java int arithmetic does silently and which a hash code may do.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $insuplc_admdvs = this.getInsuplc_admdvs();
        result = result * PRIME + ($insuplc_admdvs == null ? 43 : $insuplc_admdvs.hashCode());
        final Object $psn_insu_date = this.getPsn_insu_date();
        result = result * PRIME + ($psn_insu_date == null ? 43 : $psn_insu_date.hashCode());
        final Object $cvlserv_flag = this.getCvlserv_flag();
        result = result * PRIME + ($cvlserv_flag == null ? 43 : $cvlserv_flag.hashCode());
        final Object $balc = this.getBalc();
        result = result * PRIME + ($balc == null ? 43 : $balc.hashCode());
        final Object $emp_name = this.getEmp_name();
        result = result * PRIME + ($emp_name == null ? 43 : $emp_name.hashCode());
        final Object $psn_type = this.getPsn_type();
        result = result * PRIME + ($psn_type == null ? 43 : $psn_type.hashCode());
        final Object $psn_insu_stas = this.getPsn_insu_stas();
        result = result * PRIME + ($psn_insu_stas == null ? 43 : $psn_insu_stas.hashCode());
        final Object $insutype = this.getInsutype();
        result = result * PRIME + ($insutype == null ? 43 : $insutype.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Includes balc and emp_name as stored; null fields appear as null.
        return "Insuinfo(insuplc_admdvs=" + this.getInsuplc_admdvs() + ", psn_insu_date=" + this.getPsn_insu_date() + ", cvlserv_flag=" + this.getCvlserv_flag() + ", balc=" + this.getBalc() + ", emp_name=" + this.getEmp_name() + ", psn_type=" + this.getPsn_type() + ", psn_insu_stas=" + this.getPsn_insu_stas() + ", insutype=" + this.getInsutype() + ")";
    }
}
