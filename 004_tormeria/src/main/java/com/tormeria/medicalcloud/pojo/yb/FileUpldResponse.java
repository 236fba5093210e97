/*
 * Holds three nullable strings from a prescription reply (its ID, status code and status name) and
 * gives them value semantics: two instances with the same three strings are equal, hash alike and
 * print alike. Lombok's @Data is on the class, but Lombok does not generate a method that already
 * exists, and each accessor plus equals, hashCode and toString is written out here, so these
 * bodies are what runs.
 */
package com.tormeria.medicalcloud.pojo.yb;

import lombok.Data;

@Data
public class FileUpldResponse {
    private String hiRxno;//处方 ID

    public String getHiRxno() {
        return hiRxno;
    }

    public String getRxStasCodg() {
        return rxStasCodg;
    }

    public String getRxStasName() {
        return rxStasName;
    }

    public void setHiRxno(String hiRxno) {
        this.hiRxno = hiRxno;
    }

    public void setRxStasCodg(String rxStasCodg) {
        this.rxStasCodg = rxStasCodg;
    }

    public void setRxStasName(String rxStasName) {
        this.rxStasName = rxStasName;
    }

    private String rxStasCodg;//处方状态编码

    private String rxStasName;//处方状态名称

    /**
     * Equal only when all three fields match, with two nulls counting as a match; the other side's
     * canEqual is asked too, so a subclass that narrows canEqual cannot end up equal in one
     * direction only.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FileUpldResponse)) return false;
        final FileUpldResponse other = (FileUpldResponse) o;
        if (!other.canEqual(this)) return false;
        final Object this$hiRxno = this.getHiRxno();
        final Object other$hiRxno = other.getHiRxno();
        if (this$hiRxno == null ? other$hiRxno != null : !this$hiRxno.equals(other$hiRxno)) return false;
        final Object this$rxStasCodg = this.getRxStasCodg();
        final Object other$rxStasCodg = other.getRxStasCodg();
        if (this$rxStasCodg == null ? other$rxStasCodg != null : !this$rxStasCodg.equals(other$rxStasCodg))
            return false;
        final Object this$rxStasName = this.getRxStasName();
        final Object other$rxStasName = other.getRxStasName();
        if (this$rxStasName == null ? other$rxStasName != null : !this$rxStasName.equals(other$rxStasName))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof FileUpldResponse;
    }

    /**
     * Starts at 1 and folds each field in declaration order as result*59 plus its hash, or 43 for
     * null; with all fields null that gives 102, then 6061, then 357642.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $hiRxno = this.getHiRxno();
        result = result * PRIME + ($hiRxno == null ? 43 : $hiRxno.hashCode());
        final Object $rxStasCodg = this.getRxStasCodg();
        result = result * PRIME + ($rxStasCodg == null ? 43 : $rxStasCodg.hashCode());
        final Object $rxStasName = this.getRxStasName();
        result = result * PRIME + ($rxStasName == null ? 43 : $rxStasName.hashCode());
        return result;
    }

    /**
     * Null fields appear as the text null.
     */
    @Override
    public String toString() {
        return "FileUpldResponse(hiRxno=" + this.getHiRxno() + ", rxStasCodg=" + this.getRxStasCodg() + ", rxStasName=" + this.getRxStasName() + ")";
    }

}
