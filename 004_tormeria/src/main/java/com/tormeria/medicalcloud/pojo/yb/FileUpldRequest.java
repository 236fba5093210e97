/*
 * Carries one upload request as twenty-four mutable String fields, and gives it value-based
 * equality, hashing and a text form over all of them. Callers build it with the no-argument
 * constructor and fill it through setters, then read the values back through getters. No field is
 * required, checked or transformed, so any field may stay null or empty. equals, hashCode and
 * toString all go through the getters and visit the fields in the same declaration order. Unlike
 * the diagnosis request it extends only Object and carries no Swagger annotations.
 */
package com.tormeria.medicalcloud.pojo.yb;

public class FileUpldRequest {
    /**
     * Every field starts null and keeps exactly what the setter was given. No format, length or
     * presence rule is enforced here, so time values such as pharChkTime and type codes such as
     * psnCertType are free text to this class.
     */
    private String rxTraceCode;
    private String hiRxno;
    private String mdtrtId;
    private String patnName;
    private String psnCertType;
    private String certno;
    private String fixmedinsName;
    private String fixmedinsCode;
    private String drCode;
    private String prscDrName;
    private String pharDeptName;
    private String pharDeptCode;
    private String pharProfttlCodg;
    private String pharProfttlName;
    private String pharCode;
    private String pharCertType;
    private String pharCertno;
    private String pharName;
    private String pharPracCertNo;
    private String pharChkTime;
    /**
     * rxFile and signDigest are plain Strings: this class neither encodes the file nor computes or
     * checks the digest, and both are held, compared and printed exactly as set.
     */
    private String rxFile;
    private String signDigest;
    /**
     * extras is opaque here; equals, hashCode and toString treat it like any other String, and
     * nothing parses its contents.
     */
    private String extras;
    /**
     * organCode is the last field, so it is the last one compared in equals and the last term
     * folded into hashCode.
     */
    private String organCode;

    /**
     * Leaves all twenty-four fields null. Two fresh instances are therefore equal, and they share
     * one hash value.
     */
    public FileUpldRequest() {
    }

    /**
     * Each getter returns the stored reference directly. Because equals, hashCode and toString
     * call these getters rather than reading the fields, a subclass that overrides a getter
     * changes all three methods.
     */
    public String getRxTraceCode() {
        return this.rxTraceCode;
    }

    public String getHiRxno() {
        return this.hiRxno;
    }

    public String getMdtrtId() {
        return this.mdtrtId;
    }

    public String getPatnName() {
        return this.patnName;
    }

    public String getPsnCertType() {
        return this.psnCertType;
    }

    public String getCertno() {
        return this.certno;
    }

    public String getFixmedinsName() {
        return this.fixmedinsName;
    }

    public String getFixmedinsCode() {
        return this.fixmedinsCode;
    }

    public String getDrCode() {
        return this.drCode;
    }

    public String getPrscDrName() {
        return this.prscDrName;
    }

    public String getPharDeptName() {
        return this.pharDeptName;
    }

    public String getPharDeptCode() {
        return this.pharDeptCode;
    }

    public String getPharProfttlCodg() {
        return this.pharProfttlCodg;
    }

    public String getPharProfttlName() {
        return this.pharProfttlName;
    }

    public String getPharCode() {
        return this.pharCode;
    }

    public String getPharCertType() {
        return this.pharCertType;
    }

    public String getPharCertno() {
        return this.pharCertno;
    }

    public String getPharName() {
        return this.pharName;
    }

    public String getPharPracCertNo() {
        return this.pharPracCertNo;
    }

    public String getPharChkTime() {
        return this.pharChkTime;
    }

    public String getRxFile() {
        return this.rxFile;
    }

    public String getSignDigest() {
        return this.signDigest;
    }

    public String getExtras() {
        return this.extras;
    }

    public String getOrganCode() {
        return this.organCode;
    }

    /**
     * Setters return nothing, so values are assigned one statement at a time. Null and empty
     * strings are accepted without complaint and stay distinct values for equals and hashCode.
     */
    public void setRxTraceCode(String rxTraceCode) {
        this.rxTraceCode = rxTraceCode;
    }

    public void setHiRxno(String hiRxno) {
        this.hiRxno = hiRxno;
    }

    public void setMdtrtId(String mdtrtId) {
        this.mdtrtId = mdtrtId;
    }

    public void setPatnName(String patnName) {
        this.patnName = patnName;
    }

    public void setPsnCertType(String psnCertType) {
        this.psnCertType = psnCertType;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public void setFixmedinsName(String fixmedinsName) {
        this.fixmedinsName = fixmedinsName;
    }

    public void setFixmedinsCode(String fixmedinsCode) {
        this.fixmedinsCode = fixmedinsCode;
    }

    public void setDrCode(String drCode) {
        this.drCode = drCode;
    }

    public void setPrscDrName(String prscDrName) {
        this.prscDrName = prscDrName;
    }

    public void setPharDeptName(String pharDeptName) {
        this.pharDeptName = pharDeptName;
    }

    public void setPharDeptCode(String pharDeptCode) {
        this.pharDeptCode = pharDeptCode;
    }

    public void setPharProfttlCodg(String pharProfttlCodg) {
        this.pharProfttlCodg = pharProfttlCodg;
    }

    public void setPharProfttlName(String pharProfttlName) {
        this.pharProfttlName = pharProfttlName;
    }

    public void setPharCode(String pharCode) {
        this.pharCode = pharCode;
    }

    public void setPharCertType(String pharCertType) {
        this.pharCertType = pharCertType;
    }

    public void setPharCertno(String pharCertno) {
        this.pharCertno = pharCertno;
    }

    public void setPharName(String pharName) {
        this.pharName = pharName;
    }

    public void setPharPracCertNo(String pharPracCertNo) {
        this.pharPracCertNo = pharPracCertNo;
    }

    public void setPharChkTime(String pharChkTime) {
        this.pharChkTime = pharChkTime;
    }

    /**
     * rxFile can hold a string of any length; every later equals, hashCode or toString call walks
     * it in full.
     */
    public void setRxFile(String rxFile) {
        this.rxFile = rxFile;
    }

    public void setSignDigest(String signDigest) {
        this.signDigest = signDigest;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    /**
     * Two instances are equal only when all twenty-four fields match, each field being either null
     * in both or equal by String.equals. The comparison runs in declaration order and returns
     * false at the first mismatch, so a difference in rxTraceCode is found before rxFile is ever
     * read.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        // A null argument fails this instanceof test, so equals(null) returns false, and objects
        // of unrelated types are rejected before any getter is called.
        if (!(o instanceof FileUpldRequest)) return false;
        final FileUpldRequest other = (FileUpldRequest) o;
        // Consulting the other object's canEqual keeps equality symmetric if a subclass narrows
        // canEqual to its own type.
        if (!other.canEqual((Object) this)) return false;
        // Each pair below follows the same rule: null matches only null, null against a value is a
        // mismatch, and otherwise String.equals decides. That test is exact, so "A1" and "a1 " are
        // different, and an empty string does not match null.
        final Object this$rxTraceCode = this.getRxTraceCode();
        final Object other$rxTraceCode = other.getRxTraceCode();
        if (this$rxTraceCode == null ? other$rxTraceCode != null : !this$rxTraceCode.equals(other$rxTraceCode))
            return false;
        final Object this$hiRxno = this.getHiRxno();
        final Object other$hiRxno = other.getHiRxno();
        if (this$hiRxno == null ? other$hiRxno != null : !this$hiRxno.equals(other$hiRxno)) return false;
        final Object this$mdtrtId = this.getMdtrtId();
        final Object other$mdtrtId = other.getMdtrtId();
        if (this$mdtrtId == null ? other$mdtrtId != null : !this$mdtrtId.equals(other$mdtrtId)) return false;
        final Object this$patnName = this.getPatnName();
        final Object other$patnName = other.getPatnName();
        if (this$patnName == null ? other$patnName != null : !this$patnName.equals(other$patnName)) return false;
        final Object this$psnCertType = this.getPsnCertType();
        final Object other$psnCertType = other.getPsnCertType();
        if (this$psnCertType == null ? other$psnCertType != null : !this$psnCertType.equals(other$psnCertType))
            return false;
        final Object this$certno = this.getCertno();
        final Object other$certno = other.getCertno();
        if (this$certno == null ? other$certno != null : !this$certno.equals(other$certno)) return false;
        final Object this$fixmedinsName = this.getFixmedinsName();
        final Object other$fixmedinsName = other.getFixmedinsName();
        if (this$fixmedinsName == null ? other$fixmedinsName != null : !this$fixmedinsName.equals(other$fixmedinsName))
            return false;
        final Object this$fixmedinsCode = this.getFixmedinsCode();
        final Object other$fixmedinsCode = other.getFixmedinsCode();
        if (this$fixmedinsCode == null ? other$fixmedinsCode != null : !this$fixmedinsCode.equals(other$fixmedinsCode))
            return false;
        final Object this$drCode = this.getDrCode();
        final Object other$drCode = other.getDrCode();
        if (this$drCode == null ? other$drCode != null : !this$drCode.equals(other$drCode)) return false;
        final Object this$prscDrName = this.getPrscDrName();
        final Object other$prscDrName = other.getPrscDrName();
        if (this$prscDrName == null ? other$prscDrName != null : !this$prscDrName.equals(other$prscDrName))
            return false;
        final Object this$pharDeptName = this.getPharDeptName();
        final Object other$pharDeptName = other.getPharDeptName();
        if (this$pharDeptName == null ? other$pharDeptName != null : !this$pharDeptName.equals(other$pharDeptName))
            return false;
        final Object this$pharDeptCode = this.getPharDeptCode();
        final Object other$pharDeptCode = other.getPharDeptCode();
        if (this$pharDeptCode == null ? other$pharDeptCode != null : !this$pharDeptCode.equals(other$pharDeptCode))
            return false;
        final Object this$pharProfttlCodg = this.getPharProfttlCodg();
        final Object other$pharProfttlCodg = other.getPharProfttlCodg();
        if (this$pharProfttlCodg == null ? other$pharProfttlCodg != null : !this$pharProfttlCodg.equals(other$pharProfttlCodg))
            return false;
        final Object this$pharProfttlName = this.getPharProfttlName();
        final Object other$pharProfttlName = other.getPharProfttlName();
        if (this$pharProfttlName == null ? other$pharProfttlName != null : !this$pharProfttlName.equals(other$pharProfttlName))
            return false;
        final Object this$pharCode = this.getPharCode();
        final Object other$pharCode = other.getPharCode();
        if (this$pharCode == null ? other$pharCode != null : !this$pharCode.equals(other$pharCode)) return false;
        final Object this$pharCertType = this.getPharCertType();
        final Object other$pharCertType = other.getPharCertType();
        if (this$pharCertType == null ? other$pharCertType != null : !this$pharCertType.equals(other$pharCertType))
            return false;
        final Object this$pharCertno = this.getPharCertno();
        final Object other$pharCertno = other.getPharCertno();
        if (this$pharCertno == null ? other$pharCertno != null : !this$pharCertno.equals(other$pharCertno))
            return false;
        final Object this$pharName = this.getPharName();
        final Object other$pharName = other.getPharName();
        if (this$pharName == null ? other$pharName != null : !this$pharName.equals(other$pharName)) return false;
        final Object this$pharPracCertNo = this.getPharPracCertNo();
        final Object other$pharPracCertNo = other.getPharPracCertNo();
        if (this$pharPracCertNo == null ? other$pharPracCertNo != null : !this$pharPracCertNo.equals(other$pharPracCertNo))
            return false;
        final Object this$pharChkTime = this.getPharChkTime();
        final Object other$pharChkTime = other.getPharChkTime();
        if (this$pharChkTime == null ? other$pharChkTime != null : !this$pharChkTime.equals(other$pharChkTime))
            return false;
        final Object this$rxFile = this.getRxFile();
        final Object other$rxFile = other.getRxFile();
        if (this$rxFile == null ? other$rxFile != null : !this$rxFile.equals(other$rxFile)) return false;
        final Object this$signDigest = this.getSignDigest();
        final Object other$signDigest = other.getSignDigest();
        if (this$signDigest == null ? other$signDigest != null : !this$signDigest.equals(other$signDigest))
            return false;
        final Object this$extras = this.getExtras();
        final Object other$extras = other.getExtras();
        if (this$extras == null ? other$extras != null : !this$extras.equals(other$extras)) return false;
        final Object this$organCode = this.getOrganCode();
        final Object other$organCode = other.getOrganCode();
        if (this$organCode == null ? other$organCode != null : !this$organCode.equals(other$organCode)) return false;
        // Reached only when every one of the twenty-four fields has matched.
        return true;
    }

    /**
     * A subclass that adds its own fields to equality should override this to accept only its own
     * type, so a base and a subclass instance never compare equal one way only.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof FileUpldRequest;
    }

    /**
     * Combines the same twenty-four fields in the same order as equals: each step multiplies the
     * running value by 59 and adds that field's String hash, or 43 when the field is null. For
     * example, with rxTraceCode set to "a" (hash 97) and every other field null, the first step
     * gives 1*59+97 = 156 and the second gives 156*59+43 = 9247; the remaining steps go on the
     * same way.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $rxTraceCode = this.getRxTraceCode();
        // int arithmetic wraps on overflow, which after a handful of steps is expected and
        // harmless here; the result may be negative.
        result = result * PRIME + ($rxTraceCode == null ? 43 : $rxTraceCode.hashCode());
        final Object $hiRxno = this.getHiRxno();
        result = result * PRIME + ($hiRxno == null ? 43 : $hiRxno.hashCode());
        final Object $mdtrtId = this.getMdtrtId();
        result = result * PRIME + ($mdtrtId == null ? 43 : $mdtrtId.hashCode());
        final Object $patnName = this.getPatnName();
        result = result * PRIME + ($patnName == null ? 43 : $patnName.hashCode());
        final Object $psnCertType = this.getPsnCertType();
        result = result * PRIME + ($psnCertType == null ? 43 : $psnCertType.hashCode());
        final Object $certno = this.getCertno();
        result = result * PRIME + ($certno == null ? 43 : $certno.hashCode());
        final Object $fixmedinsName = this.getFixmedinsName();
        result = result * PRIME + ($fixmedinsName == null ? 43 : $fixmedinsName.hashCode());
        final Object $fixmedinsCode = this.getFixmedinsCode();
        result = result * PRIME + ($fixmedinsCode == null ? 43 : $fixmedinsCode.hashCode());
        final Object $drCode = this.getDrCode();
        result = result * PRIME + ($drCode == null ? 43 : $drCode.hashCode());
        final Object $prscDrName = this.getPrscDrName();
        result = result * PRIME + ($prscDrName == null ? 43 : $prscDrName.hashCode());
        final Object $pharDeptName = this.getPharDeptName();
        result = result * PRIME + ($pharDeptName == null ? 43 : $pharDeptName.hashCode());
        final Object $pharDeptCode = this.getPharDeptCode();
        result = result * PRIME + ($pharDeptCode == null ? 43 : $pharDeptCode.hashCode());
        final Object $pharProfttlCodg = this.getPharProfttlCodg();
        result = result * PRIME + ($pharProfttlCodg == null ? 43 : $pharProfttlCodg.hashCode());
        final Object $pharProfttlName = this.getPharProfttlName();
        result = result * PRIME + ($pharProfttlName == null ? 43 : $pharProfttlName.hashCode());
        final Object $pharCode = this.getPharCode();
        result = result * PRIME + ($pharCode == null ? 43 : $pharCode.hashCode());
        final Object $pharCertType = this.getPharCertType();
        result = result * PRIME + ($pharCertType == null ? 43 : $pharCertType.hashCode());
        final Object $pharCertno = this.getPharCertno();
        result = result * PRIME + ($pharCertno == null ? 43 : $pharCertno.hashCode());
        final Object $pharName = this.getPharName();
        result = result * PRIME + ($pharName == null ? 43 : $pharName.hashCode());
        final Object $pharPracCertNo = this.getPharPracCertNo();
        result = result * PRIME + ($pharPracCertNo == null ? 43 : $pharPracCertNo.hashCode());
        final Object $pharChkTime = this.getPharChkTime();
        result = result * PRIME + ($pharChkTime == null ? 43 : $pharChkTime.hashCode());
        final Object $rxFile = this.getRxFile();
        result = result * PRIME + ($rxFile == null ? 43 : $rxFile.hashCode());
        final Object $signDigest = this.getSignDigest();
        result = result * PRIME + ($signDigest == null ? 43 : $signDigest.hashCode());
        final Object $extras = this.getExtras();
        result = result * PRIME + ($extras == null ? 43 : $extras.hashCode());
        final Object $organCode = this.getOrganCode();
        result = result * PRIME + ($organCode == null ? 43 : $organCode.hashCode());
        // Equal objects always produce equal results because both methods use the same fields and
        // the same String rules. The object is mutable, so changing any field after it has been
        // stored in a HashMap key or HashSet changes this value, and the stored entry can no
        // longer be found.
        return result;
    }

    /**
     * Prints all twenty-four fields in declaration order as name=value pairs, with null shown as
     * the word null. Values are printed in full, including patnName, certno, rxFile and
     * signDigest, so the output grows with the size of rxFile.
     */
    public String toString() {
        return "FileUpldRequest(rxTraceCode=" + this.getRxTraceCode() + ", hiRxno=" + this.getHiRxno() + ", mdtrtId=" + this.getMdtrtId() + ", patnName=" + this.getPatnName() + ", psnCertType=" + this.getPsnCertType() + ", certno=" + this.getCertno() + ", fixmedinsName=" + this.getFixmedinsName() + ", fixmedinsCode=" + this.getFixmedinsCode() + ", drCode=" + this.getDrCode() + ", prscDrName=" + this.getPrscDrName() + ", pharDeptName=" + this.getPharDeptName() + ", pharDeptCode=" + this.getPharDeptCode() + ", pharProfttlCodg=" + this.getPharProfttlCodg() + ", pharProfttlName=" + this.getPharProfttlName() + ", pharCode=" + this.getPharCode() + ", pharCertType=" + this.getPharCertType() + ", pharCertno=" + this.getPharCertno() + ", pharName=" + this.getPharName() + ", pharPracCertNo=" + this.getPharPracCertNo() + ", pharChkTime=" + this.getPharChkTime() + ", rxFile=" + this.getRxFile() + ", signDigest=" + this.getSignDigest() + ", extras=" + this.getExtras() + ", organCode=" + this.getOrganCode() + ")";
    }
}
