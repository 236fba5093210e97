/*
 * Carries one refund request as plain string fields, each bound to a named XML element through
 * JAXB and described for Swagger: an order reference, an app id, two alternative tokens, four
 * amount fields, extension data and a QR code value. Callers fill it with the setters and read it
 * back with the getters, and nothing is validated or derived here. equals, hashCode and toString
 * walk the same ten fields in the same order, so adding or removing a field means changing all
 * three along with its getter and setter.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * until a setter is called.
 */
public class RefundDTO {
    /**
     * 医疗机构订单号
     */
    @ApiModelProperty(value = "医疗机构订单号[院内产生惟一流水，可关联到一次结算记录，结算成功回调入参返回]")
    @XmlElement(name = "MedOrgOrd", required = true)
    private String medOrgOrd;
    
    /**
     * Bound to the AppId element with required left at its default of false, unlike MedOrgOrd
     * above.
     */
    @ApiModelProperty(value = "医疗机构订单号")
    @XmlElement(name = "AppId")
    private String appId;

    /**
     * PayToken and EcToken are alternatives, and the annotation text asks for at least one of
     * them, but the setters accept null for both, so that rule rests on whoever fills this object.
     */
    @ApiModelProperty(value = "线上应用授权凭证[线上医保退款必传, payToken, ecToken不能同时为空]")
    @XmlElement(name = "PayToken")
    private String payToken;
    

    @ApiModelProperty(value = "电子凭证DLL解码[线下窗口退款必传, payToken, ecToken不能同时为空]")
    @XmlElement(name = "EcToken")
    private String ecToken;
    
    /**
     * 退费总金额
     */
    @ApiModelProperty(value = "总退费金额")
    @XmlElement(name = "TotlRefdAmt")
    private String totlRefdAmt;

    /**
     * 现金退费金额
     */
    @ApiModelProperty(value = "现金退费金额")
    @XmlElement(name = "CashRefdAmt")
    private String cashRefdAmt;

    /**
     * 基金退费金额
     */
    @ApiModelProperty(value = "基金退费金额")
    @XmlElement(name = "FundRefdAmt")
    private String fundRefdAmt;

    /**
     * 医保个人账户退费金额
     */
    @ApiModelProperty(value = "医保个人账户退费金额")
    @XmlElement(name = "PsnAcctRefdAmt")
    private String psnAcctRefdAmt;

    /**
     * 医保扩展数据
     */
    @ApiModelProperty(value = "医保扩展数据")
    @XmlElement(name = "ExtData")
    private String extData;

    /**
     * 微信电子凭证授权码
     */
    @ApiModelProperty(value = "微信电子凭证授权码")
    @XmlElement(name = "QrCode")
    private String qrCode;

    public String getMedOrgOrd() {
        return medOrgOrd;
    }

    public String getAppId() {
        return appId;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getEcToken() {
        return ecToken;
    }

    public String getTotlRefdAmt() {
        return totlRefdAmt;
    }

    public String getCashRefdAmt() {
        return cashRefdAmt;
    }

    public String getFundRefdAmt() {
        return fundRefdAmt;
    }

    public String getPsnAcctRefdAmt() {
        return psnAcctRefdAmt;
    }


    public String getExtData() {
        return extData;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setMedOrgOrd(String medOrgOrd) {
        this.medOrgOrd = medOrgOrd;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setEcToken(String ecToken) {
        this.ecToken = ecToken;
    }

    /**
     * Amounts are kept as strings and stored as given, so the total is never compared here with
     * the cash, fund and personal-account parts, and no number format is checked.
     */
    public void setTotlRefdAmt(String totlRefdAmt) {
        this.totlRefdAmt = totlRefdAmt;
    }

    public void setCashRefdAmt(String cashRefdAmt) {
        this.cashRefdAmt = cashRefdAmt;
    }

    public void setFundRefdAmt(String fundRefdAmt) {
        this.fundRefdAmt = fundRefdAmt;
    }

    public void setPsnAcctRefdAmt(String psnAcctRefdAmt) {
        this.psnAcctRefdAmt = psnAcctRefdAmt;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Compares all ten strings field by field, where two nulls count as equal; strings match
     * exactly, so amounts "10.0" and "10.00" make two otherwise identical objects unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RefundDTO)) return false;
        final RefundDTO other = (RefundDTO) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse a plain RefundDTO and keep a.equals(b) and b.equals(a) in step.
        if (!other.canEqual((Object) this)) return false;
        Object this$medOrgOrd = this.getMedOrgOrd();
        Object other$medOrgOrd = other.getMedOrgOrd();
        if (this$medOrgOrd == null ? other$medOrgOrd != null : !this$medOrgOrd.equals(other$medOrgOrd)) return false;
        Object this$appId = this.getAppId();
        Object other$appId = other.getAppId();
        if (this$appId == null ? other$appId != null : !this$appId.equals(other$appId)) return false;
        Object this$payToken = this.getPayToken();
        Object other$payToken = other.getPayToken();
        if (this$payToken == null ? other$payToken != null : !this$payToken.equals(other$payToken)) return false;
        Object this$ecToken = this.getEcToken();
        Object other$ecToken = other.getEcToken();
        if (this$ecToken == null ? other$ecToken != null : !this$ecToken.equals(other$ecToken)) return false;
        Object this$totlRefdAmt = this.getTotlRefdAmt();
        Object other$totlRefdAmt = other.getTotlRefdAmt();
        if (this$totlRefdAmt == null ? other$totlRefdAmt != null : !this$totlRefdAmt.equals(other$totlRefdAmt))
            return false;
        Object this$cashRefdAmt = this.getCashRefdAmt();
        Object other$cashRefdAmt = other.getCashRefdAmt();
        if (this$cashRefdAmt == null ? other$cashRefdAmt != null : !this$cashRefdAmt.equals(other$cashRefdAmt))
            return false;
        Object this$fundRefdAmt = this.getFundRefdAmt();
        Object other$fundRefdAmt = other.getFundRefdAmt();
        if (this$fundRefdAmt == null ? other$fundRefdAmt != null : !this$fundRefdAmt.equals(other$fundRefdAmt))
            return false;
        Object this$psnAcctRefdAmt = this.getPsnAcctRefdAmt();
        Object other$psnAcctRefdAmt = other.getPsnAcctRefdAmt();
        if (this$psnAcctRefdAmt == null ? other$psnAcctRefdAmt != null : !this$psnAcctRefdAmt.equals(other$psnAcctRefdAmt))
            return false;
        Object this$extData = this.getExtData();
        Object other$extData = other.getExtData();
        if (this$extData == null ? other$extData != null : !this$extData.equals(other$extData)) return false;
        Object this$qrCode = this.getQrCode();
        Object other$qrCode = other.getQrCode();
        if (this$qrCode == null ? other$qrCode != null : !this$qrCode.equals(other$qrCode)) return false;
        return true;
    }

    /**
     * Accepts any RefundDTO or subclass instance; a subclass that adds fields should override this
     * together with equals and hashCode.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RefundDTO;
    }

    /**
     * Folds the ten fields in the same order as equals, multiplying by 59 at each step and using
     * 43 for a null field, so equal objects always get equal hashes; int overflow simply wraps
     * around.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $medOrgOrd = this.getMedOrgOrd();
        // With every field null, the first step gives 1*59+43 = 102 and the second 102*59+43 =
        // 6061, and the chain goes on for the remaining eight fields.
        result = result * PRIME + ($medOrgOrd == null ? 43 : $medOrgOrd.hashCode());
        Object $appId = this.getAppId();
        result = result * PRIME + ($appId == null ? 43 : $appId.hashCode());
        Object $payToken = this.getPayToken();
        result = result * PRIME + ($payToken == null ? 43 : $payToken.hashCode());
        Object $ecToken = this.getEcToken();
        result = result * PRIME + ($ecToken == null ? 43 : $ecToken.hashCode());
        Object $totlRefdAmt = this.getTotlRefdAmt();
        result = result * PRIME + ($totlRefdAmt == null ? 43 : $totlRefdAmt.hashCode());
        Object $cashRefdAmt = this.getCashRefdAmt();
        result = result * PRIME + ($cashRefdAmt == null ? 43 : $cashRefdAmt.hashCode());
        Object $fundRefdAmt = this.getFundRefdAmt();
        result = result * PRIME + ($fundRefdAmt == null ? 43 : $fundRefdAmt.hashCode());
        Object $psnAcctRefdAmt = this.getPsnAcctRefdAmt();
        result = result * PRIME + ($psnAcctRefdAmt == null ? 43 : $psnAcctRefdAmt.hashCode());
        Object $extData = this.getExtData();
        result = result * PRIME + ($extData == null ? 43 : $extData.hashCode());
        Object $qrCode = this.getQrCode();
        result = result * PRIME + ($qrCode == null ? 43 : $qrCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, tokens and QR code included, as name=value pairs, and a null field
        // prints as the text null.
        return "RefundDTO(medOrgOrd=" + this.getMedOrgOrd() + ", appId=" + this.getAppId() + ", payToken=" + this.getPayToken() + ", ecToken=" + this.getEcToken() + ", totlRefdAmt=" + this.getTotlRefdAmt() + ", cashRefdAmt=" + this.getCashRefdAmt() + ", fundRefdAmt=" + this.getFundRefdAmt() + ", psnAcctRefdAmt=" + this.getPsnAcctRefdAmt() + ", extData=" + this.getExtData() + ", qrCode=" + this.getQrCode() + ")";
    }
}
