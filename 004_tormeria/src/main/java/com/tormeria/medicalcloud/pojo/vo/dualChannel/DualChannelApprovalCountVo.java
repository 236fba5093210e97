/*
 * Holds six Integer counts for dual-channel approvals: a total and one count each for department
 * review, branch review, approved, failed and expired. It is a plain mutable bean with a
 * no-argument constructor and setters, so every count is null until set, and null stays distinct
 * from zero. equals and hashCode cover all six counts through the getters, and toString prints
 * them in declaration order.
 */
package com.tormeria.medicalcloud.pojo.vo.dualChannel;

public class DualChannelApprovalCountVo {

    /**
     * Stored independently of the five other counts; nothing in this class keeps it equal to their
     * sum.
     */
    private Integer total;

    /**
     * A boxed Integer, so a count that was never set stays null instead of defaulting to 0;
     * unboxing it in arithmetic while it is unset throws a NullPointerException.
     */
    private Integer medicalInsuranceDepartmentReviewing;

    private Integer medicalSecurityBranchReviewing;

    private Integer approved;

    private Integer reviewFailed;

    private Integer expired;

    public Integer getTotal() {
        return total;
    }

    public Integer getMedicalInsuranceDepartmentReviewing() {
        return medicalInsuranceDepartmentReviewing;
    }

    public Integer getMedicalSecurityBranchReviewing() {
        return medicalSecurityBranchReviewing;
    }

    public Integer getApproved() {
        return approved;
    }

    public Integer getReviewFailed() {
        return reviewFailed;
    }

    public Integer getExpired() {
        return expired;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setMedicalInsuranceDepartmentReviewing(Integer medicalInsuranceDepartmentReviewing) {
        this.medicalInsuranceDepartmentReviewing = medicalInsuranceDepartmentReviewing;
    }

    public void setMedicalSecurityBranchReviewing(Integer medicalSecurityBranchReviewing) {
        this.medicalSecurityBranchReviewing = medicalSecurityBranchReviewing;
    }

    public void setApproved(Integer approved) {
        this.approved = approved;
    }

    public void setReviewFailed(Integer reviewFailed) {
        this.reviewFailed = reviewFailed;
    }

    public void setExpired(Integer expired) {
        this.expired = expired;
    }

    /**
     * Compares all six counts in declaration order and returns false at the first mismatch;
     * Integer.equals compares values, so two separately boxed 1000s still match, while null
     * matches only null and never 0.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof DualChannelApprovalCountVo)) return false;
        final DualChannelApprovalCountVo other = (DualChannelApprovalCountVo) o;
        // Calling other.canEqual(this) keeps the test symmetric: if other is a subclass whose
        // canEqual rejects this class, both a.equals(b) and b.equals(a) are false.
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$total = this.getTotal();
        final java.lang.Object other$total = other.getTotal();
        if (this$total == null ? other$total != null : !this$total.equals(other$total)) return false;
        final java.lang.Object this$medicalInsuranceDepartmentReviewing = this.getMedicalInsuranceDepartmentReviewing();
        final java.lang.Object other$medicalInsuranceDepartmentReviewing = other.getMedicalInsuranceDepartmentReviewing();
        if (this$medicalInsuranceDepartmentReviewing == null ? other$medicalInsuranceDepartmentReviewing != null : !this$medicalInsuranceDepartmentReviewing.equals(other$medicalInsuranceDepartmentReviewing))
            return false;
        final java.lang.Object this$medicalSecurityBranchReviewing = this.getMedicalSecurityBranchReviewing();
        final java.lang.Object other$medicalSecurityBranchReviewing = other.getMedicalSecurityBranchReviewing();
        if (this$medicalSecurityBranchReviewing == null ? other$medicalSecurityBranchReviewing != null : !this$medicalSecurityBranchReviewing.equals(other$medicalSecurityBranchReviewing))
            return false;
        final java.lang.Object this$approved = this.getApproved();
        final java.lang.Object other$approved = other.getApproved();
        if (this$approved == null ? other$approved != null : !this$approved.equals(other$approved)) return false;
        final java.lang.Object this$reviewFailed = this.getReviewFailed();
        final java.lang.Object other$reviewFailed = other.getReviewFailed();
        if (this$reviewFailed == null ? other$reviewFailed != null : !this$reviewFailed.equals(other$reviewFailed))
            return false;
        final java.lang.Object this$expired = this.getExpired();
        final java.lang.Object other$expired = other.getExpired();
        if (this$expired == null ? other$expired != null : !this$expired.equals(other$expired)) return false;
        return true;
    }

    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof DualChannelApprovalCountVo;
    }

    /**
     * Multiplies by 59 and adds each count's hash, or 43 for null; Integer.hashCode is the value
     * itself. With all six counts null the steps give 102, 6061, 357642, 21100921 and 1244954382,
     * and then 1244954382*59+43 passes the int range and silently wraps to 437864549.
     */
    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $total = this.getTotal();
        result = result * PRIME + ($total == null ? 43 : $total.hashCode());
        final java.lang.Object $medicalInsuranceDepartmentReviewing = this.getMedicalInsuranceDepartmentReviewing();
        result = result * PRIME + ($medicalInsuranceDepartmentReviewing == null ? 43 : $medicalInsuranceDepartmentReviewing.hashCode());
        final java.lang.Object $medicalSecurityBranchReviewing = this.getMedicalSecurityBranchReviewing();
        result = result * PRIME + ($medicalSecurityBranchReviewing == null ? 43 : $medicalSecurityBranchReviewing.hashCode());
        final java.lang.Object $approved = this.getApproved();
        result = result * PRIME + ($approved == null ? 43 : $approved.hashCode());
        final java.lang.Object $reviewFailed = this.getReviewFailed();
        result = result * PRIME + ($reviewFailed == null ? 43 : $reviewFailed.hashCode());
        final java.lang.Object $expired = this.getExpired();
        result = result * PRIME + ($expired == null ? 43 : $expired.hashCode());
        return result;
    }

    /**
     * Prints unset counts as the text null, so in logs an unset count reads differently from 0.
     */
    @java.lang.Override
    public java.lang.String toString() {
        return "DualChannelApprovalCountVo(total=" + this.getTotal() + ", medicalInsuranceDepartmentReviewing=" + this.getMedicalInsuranceDepartmentReviewing() + ", medicalSecurityBranchReviewing=" + this.getMedicalSecurityBranchReviewing() + ", approved=" + this.getApproved() + ", reviewFailed=" + this.getReviewFailed() + ", expired=" + this.getExpired() + ")";
    }
}
