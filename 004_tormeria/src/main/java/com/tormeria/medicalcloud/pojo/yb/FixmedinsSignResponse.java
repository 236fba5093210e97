/*
 * Carries the result of a prescription signing: a new prescription file, a signature digest, the
 * signing certificate's serial number and DN content, plus a PDF address string. All five are
 * plain strings with hand-written accessors and value-based equals, hashCode and toString. The
 * @Data annotation adds none of these, because each already exists here. Each of these methods
 * walks the fields in the order rxFile, signDigest, signCertSn, signCertDn, pdfAddress.
 */
package com.tormeria.medicalcloud.pojo.yb;

import lombok.Data;

@Data
public class FixmedinsSignResponse {
    /***
     * 新处方文件
     */
    private String  rxFile;
    /**
     * 签名摘要
     */
    private String  signDigest;

    /**
     * 签名证书序列号
     */
    private String  signCertSn;

    /**
     * 签名证书DN内容
     */
    private String  signCertDn;

    private String pdfAddress;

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

    public String getPdfAddress() {
        return pdfAddress;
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

    public void setPdfAddress(String pdfAddress) {
        this.pdfAddress = pdfAddress;
    }

    /**
     * Two responses are equal only if all five strings match pairwise, with null matching only
     * null; the other object's canEqual is checked first so the test stays symmetric under
     * subclassing.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FixmedinsSignResponse)) return false;
        final FixmedinsSignResponse other = (FixmedinsSignResponse) o;
        if (!other.canEqual(this)) return false;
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
        final Object this$pdfAddress = this.getPdfAddress();
        final Object other$pdfAddress = other.getPdfAddress();
        if (this$pdfAddress == null ? other$pdfAddress != null : !this$pdfAddress.equals(other$pdfAddress))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof FixmedinsSignResponse;
    }

    /**
     * Example: rxFile "a" (String hash 97) with the other four null gives 1*59+97=156, then
     * 156*59+43=9247, then 545616, 32191387 and finally 1899291876.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $rxFile = this.getRxFile();
        result = result * PRIME + ($rxFile == null ? 43 : $rxFile.hashCode());
        final Object $signDigest = this.getSignDigest();
        result = result * PRIME + ($signDigest == null ? 43 : $signDigest.hashCode());
        final Object $signCertSn = this.getSignCertSn();
        result = result * PRIME + ($signCertSn == null ? 43 : $signCertSn.hashCode());
        final Object $signCertDn = this.getSignCertDn();
        result = result * PRIME + ($signCertDn == null ? 43 : $signCertDn.hashCode());
        final Object $pdfAddress = this.getPdfAddress();
        result = result * PRIME + ($pdfAddress == null ? 43 : $pdfAddress.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including the whole rxFile text; null fields print as null.
        return "FixmedinsSignResponse(rxFile=" + this.getRxFile() + ", signDigest=" + this.getSignDigest() + ", signCertSn=" + this.getSignCertSn() + ", signCertDn=" + this.getSignCertDn() + ", pdfAddress=" + this.getPdfAddress() + ")";
    }
}
