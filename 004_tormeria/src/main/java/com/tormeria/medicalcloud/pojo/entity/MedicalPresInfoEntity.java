/*
 * Holds one prescription record as mutable strings. It covers trace and prescription numbers, the
 * prescription file, the signature digest, the certificate serial and DN, a status code and name,
 * a business-system id, a PDF location, and the prescribing doctor's code, ID number and name.
 * Nothing validates or links these values; callers set and read them one at a time. The equals,
 * hashCode and toString methods are derived from all thirteen fields in declaration order, so two
 * records are equal only when every field matches. Inherited BaseEntity state takes no part in any
 * of them.
 */
package com.tormeria.medicalcloud.pojo.entity;

/**
 *  处方基本信息表
 */

public class MedicalPresInfoEntity extends BaseEntity {

    //处方跟踪号
    private String rxTraceCode;

    //处方号
    private String hiRxno;

    //处方文件
    private String rxFile;

    //签名信息
    private String signDigest;

    //签名证书序列号
    private String signCertSn;

    //签名证书DN
    private String signCertDn;

    //处方状态码
    private String rxStasCodg;

    //处方状态名称
    private String rxStasName;

    //业务系统申请id
    private String mainId;

    //处方pdf地址
    private String pdfAddress;

    //开单医师编码
    private String drCode;

    //开单医师身份证
    private String drCertno;

    //开单医师名称
    private String drName;

    public String getRxTraceCode() {
        return rxTraceCode;
    }

    public String getHiRxno() {
        return hiRxno;
    }

    public String getRxFile() {
        return rxFile;
    }

    public String getSignDigest() {
        return signDigest;
    }

    public String getSignCertSn() {
        return signCertSn;
    }

    public String getSignCertDn() {
        return signCertDn;
    }

    /**
     * The status code and name are stored separately, and nothing ties one to the other. Updating
     * rxStasCodg leaves rxStasName unchanged until it is set as well.
     */
    public String getRxStasCodg() {
        return rxStasCodg;
    }

    public String getRxStasName() {
        return rxStasName;
    }

    public String getMainId() {
        return mainId;
    }

    public String getPdfAddress() {
        return pdfAddress;
    }

    public String getDrCode() {
        return drCode;
    }

    public String getDrCertno() {
        return drCertno;
    }

    public String getDrName() {
        return drName;
    }

    /**
     * Setters store the value as given, with no trimming or null check. To equals, an empty string
     * and null are different values.
     */
    public void setRxTraceCode(String rxTraceCode) {
        this.rxTraceCode = rxTraceCode;
    }

    public void setHiRxno(String hiRxno) {
        this.hiRxno = hiRxno;
    }

    public void setRxFile(String rxFile) {
        this.rxFile = rxFile;
    }

    public void setSignDigest(String signDigest) {
        this.signDigest = signDigest;
    }

    public void setSignCertSn(String signCertSn) {
        this.signCertSn = signCertSn;
    }

    public void setSignCertDn(String signCertDn) {
        this.signCertDn = signCertDn;
    }

    public void setRxStasCodg(String rxStasCodg) {
        this.rxStasCodg = rxStasCodg;
    }

    public void setRxStasName(String rxStasName) {
        this.rxStasName = rxStasName;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setPdfAddress(String pdfAddress) {
        this.pdfAddress = pdfAddress;
    }

    public void setDrCode(String drCode) {
        this.drCode = drCode;
    }

    public void setDrCertno(String drCertno) {
        this.drCertno = drCertno;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    @Override
    public boolean equals(final Object o) {
        // The identity check comes first, so comparing an object with itself skips all field
        // reads.
        if (o == this) return true;
        if (!(o instanceof MedicalPresInfoEntity)) return false;
        final MedicalPresInfoEntity other = (MedicalPresInfoEntity) o;
        // The other side's canEqual must also accept this object. A subclass that overrides it can
        // decline, which keeps equality symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$rxTraceCode = this.getRxTraceCode();
        final Object other$rxTraceCode = other.getRxTraceCode();
        // This null-safe comparison is repeated for each field: both null match, and one null does
        // not. Two records that share rxTraceCode and hiRxno but differ only in rxStasCodg compare
        // unequal, so a change of status produces a different value.
        if (this$rxTraceCode == null ? other$rxTraceCode != null : !this$rxTraceCode.equals(other$rxTraceCode))
            return false;
        final Object this$hiRxno = this.getHiRxno();
        final Object other$hiRxno = other.getHiRxno();
        // hiRxno is compared separately from rxTraceCode, and either one differing is enough to
        // return false.
        if (this$hiRxno == null ? other$hiRxno != null : !this$hiRxno.equals(other$hiRxno)) return false;
        final Object this$rxFile = this.getRxFile();
        final Object other$rxFile = other.getRxFile();
        if (this$rxFile == null ? other$rxFile != null : !this$rxFile.equals(other$rxFile)) return false;
        final Object this$signDigest = this.getSignDigest();
        final Object other$signDigest = other.getSignDigest();
        if (this$signDigest == null ? other$signDigest != null : !this$signDigest.equals(other$signDigest))
            return false;
        final Object this$signCertSn = this.getSignCertSn();
        final Object other$signCertSn = other.getSignCertSn();
        if (this$signCertSn == null ? other$signCertSn != null : !this$signCertSn.equals(other$signCertSn))
            return false;
        final Object this$signCertDn = this.getSignCertDn();
        final Object other$signCertDn = other.getSignCertDn();
        if (this$signCertDn == null ? other$signCertDn != null : !this$signCertDn.equals(other$signCertDn))
            return false;
        final Object this$rxStasCodg = this.getRxStasCodg();
        final Object other$rxStasCodg = other.getRxStasCodg();
        if (this$rxStasCodg == null ? other$rxStasCodg != null : !this$rxStasCodg.equals(other$rxStasCodg))
            return false;
        final Object this$rxStasName = this.getRxStasName();
        final Object other$rxStasName = other.getRxStasName();
        if (this$rxStasName == null ? other$rxStasName != null : !this$rxStasName.equals(other$rxStasName))
            return false;
        final Object this$mainId = this.getMainId();
        final Object other$mainId = other.getMainId();
        // mainId is compared like every other field, so on its own it does not act as an identity
        // key.
        if (this$mainId == null ? other$mainId != null : !this$mainId.equals(other$mainId)) return false;
        final Object this$pdfAddress = this.getPdfAddress();
        final Object other$pdfAddress = other.getPdfAddress();
        if (this$pdfAddress == null ? other$pdfAddress != null : !this$pdfAddress.equals(other$pdfAddress))
            return false;
        final Object this$drCode = this.getDrCode();
        final Object other$drCode = other.getDrCode();
        if (this$drCode == null ? other$drCode != null : !this$drCode.equals(other$drCode)) return false;
        final Object this$drCertno = this.getDrCertno();
        final Object other$drCertno = other.getDrCertno();
        if (this$drCertno == null ? other$drCertno != null : !this$drCertno.equals(other$drCertno)) return false;
        final Object this$drName = this.getDrName();
        final Object other$drName = other.getDrName();
        if (this$drName == null ? other$drName != null : !this$drName.equals(other$drName)) return false;
        return true;
    }

    /**
     * Subclasses that add fields override this, so that they cannot be equal to a base instance.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MedicalPresInfoEntity;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Each field adds result*59 plus its hash, or 43 if it is null, in declaration order. With
        // rxTraceCode and hiRxno both null, the first steps give 102 and then 6061. Overflow wraps
        // in int arithmetic. The value follows every field, so setting any field after the object
        // is placed in a HashSet or used as a HashMap key leaves it filed under the old hash, and
        // lookups miss it.
        int result = 1;
        final Object $rxTraceCode = this.getRxTraceCode();
        result = result * PRIME + ($rxTraceCode == null ? 43 : $rxTraceCode.hashCode());
        final Object $hiRxno = this.getHiRxno();
        result = result * PRIME + ($hiRxno == null ? 43 : $hiRxno.hashCode());
        final Object $rxFile = this.getRxFile();
        result = result * PRIME + ($rxFile == null ? 43 : $rxFile.hashCode());
        final Object $signDigest = this.getSignDigest();
        result = result * PRIME + ($signDigest == null ? 43 : $signDigest.hashCode());
        final Object $signCertSn = this.getSignCertSn();
        result = result * PRIME + ($signCertSn == null ? 43 : $signCertSn.hashCode());
        final Object $signCertDn = this.getSignCertDn();
        result = result * PRIME + ($signCertDn == null ? 43 : $signCertDn.hashCode());
        final Object $rxStasCodg = this.getRxStasCodg();
        result = result * PRIME + ($rxStasCodg == null ? 43 : $rxStasCodg.hashCode());
        final Object $rxStasName = this.getRxStasName();
        result = result * PRIME + ($rxStasName == null ? 43 : $rxStasName.hashCode());
        final Object $mainId = this.getMainId();
        result = result * PRIME + ($mainId == null ? 43 : $mainId.hashCode());
        final Object $pdfAddress = this.getPdfAddress();
        result = result * PRIME + ($pdfAddress == null ? 43 : $pdfAddress.hashCode());
        final Object $drCode = this.getDrCode();
        result = result * PRIME + ($drCode == null ? 43 : $drCode.hashCode());
        final Object $drCertno = this.getDrCertno();
        result = result * PRIME + ($drCertno == null ? 43 : $drCertno.hashCode());
        final Object $drName = this.getDrName();
        result = result * PRIME + ($drName == null ? 43 : $drName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Joins all thirteen fields in declaration order, including drCertno and signDigest, and
        // shows null fields as null. Inherited fields are not included.
        return "MedicalPresInfoEntity(rxTraceCode=" + this.getRxTraceCode() + ", hiRxno=" + this.getHiRxno() + ", rxFile=" + this.getRxFile() + ", signDigest=" + this.getSignDigest() + ", signCertSn=" + this.getSignCertSn() + ", signCertDn=" + this.getSignCertDn() + ", rxStasCodg=" + this.getRxStasCodg() + ", rxStasName=" + this.getRxStasName() + ", mainId=" + this.getMainId() + ", pdfAddress=" + this.getPdfAddress() + ", drCode=" + this.getDrCode() + ", drCertno=" + this.getDrCertno() + ", drName=" + this.getDrName() + ")";
    }
}
