/*
 * Holds the outcome of placing an insurance order as eight text fields: the payment order id, the
 * order status code, the total fee, and that fee split into cash, personal account, fund and
 * deposit parts, plus extra data. There is no declared constructor, so values arrive only through
 * the setters. equals and hashCode compare all eight fields as exact strings, and toString prints
 * them all. No arithmetic or cross-check between the amounts takes place here.
 */
package com.tormeria.medicalcloud.pojo.vo.yibao;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Mutable holder with only the implicit no-argument constructor; every field stays null until set.
 */
@ApiModel(description = "医保下单返回参数")
public class CreatePayMedicalOrderResponse {

    @ApiModelProperty(value = "支付订单号")
    private String payOrdId;
    /**
     * The status is kept as the raw code string; nothing here maps it to a fixed set of values.
     */
    @ApiModelProperty(value = "订单状态 字典订单状态(ordStas)")
    private String ordStas;
    /**
     * Amounts are strings, so equals treats "10" and "10.00" as different, and summing or
     * comparing them needs parsing elsewhere.
     */
    @ApiModelProperty(value = "费用总额")
    private String feeSumamt;
    @ApiModelProperty(value = "现金支付")
    private String ownPayAmt;
    @ApiModelProperty(value = "个人账户支出")
    private String psnAcctPay;
    @ApiModelProperty(value = "医保基金支付")
    private String fundPay;
    /**
     * The cap on the deposit described in the annotation is not checked here; any string is stored
     * as given.
     */
    @ApiModelProperty(value = "住院押金 根据下单传入计算，最大值不超过自费现金需要支付金额")
    private String deposit;
    @ApiModelProperty(value = "扩展数")
    private String extData;

    public String getPayOrdId() {
        return payOrdId;
    }

    public String getOrdStas() {
        return ordStas;
    }

    public String getFeeSumamt() {
        return feeSumamt;
    }

    public String getOwnPayAmt() {
        return ownPayAmt;
    }

    public String getPsnAcctPay() {
        return psnAcctPay;
    }

    public String getFundPay() {
        return fundPay;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getExtData() {
        return extData;
    }

    public void setPayOrdId(String payOrdId) {
        this.payOrdId = payOrdId;
    }

    public void setOrdStas(String ordStas) {
        this.ordStas = ordStas;
    }

    public void setFeeSumamt(String feeSumamt) {
        this.feeSumamt = feeSumamt;
    }

    public void setOwnPayAmt(String ownPayAmt) {
        this.ownPayAmt = ownPayAmt;
    }

    public void setPsnAcctPay(String psnAcctPay) {
        this.psnAcctPay = psnAcctPay;
    }

    public void setFundPay(String fundPay) {
        this.fundPay = fundPay;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    /**
     * Fields are compared in declaration order, stopping at the first mismatch; two nulls count as
     * equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CreatePayMedicalOrderResponse)) return false;
        final CreatePayMedicalOrderResponse other = (CreatePayMedicalOrderResponse) o;
        // The reversed canEqual call keeps equality symmetric if a subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$payOrdId = this.getPayOrdId();
        final Object other$payOrdId = other.getPayOrdId();
        if (this$payOrdId == null ? other$payOrdId != null : !this$payOrdId.equals(other$payOrdId)) return false;
        final Object this$ordStas = this.getOrdStas();
        final Object other$ordStas = other.getOrdStas();
        if (this$ordStas == null ? other$ordStas != null : !this$ordStas.equals(other$ordStas)) return false;
        final Object this$feeSumamt = this.getFeeSumamt();
        final Object other$feeSumamt = other.getFeeSumamt();
        if (this$feeSumamt == null ? other$feeSumamt != null : !this$feeSumamt.equals(other$feeSumamt)) return false;
        final Object this$ownPayAmt = this.getOwnPayAmt();
        final Object other$ownPayAmt = other.getOwnPayAmt();
        if (this$ownPayAmt == null ? other$ownPayAmt != null : !this$ownPayAmt.equals(other$ownPayAmt)) return false;
        final Object this$psnAcctPay = this.getPsnAcctPay();
        final Object other$psnAcctPay = other.getPsnAcctPay();
        if (this$psnAcctPay == null ? other$psnAcctPay != null : !this$psnAcctPay.equals(other$psnAcctPay))
            return false;
        final Object this$fundPay = this.getFundPay();
        final Object other$fundPay = other.getFundPay();
        if (this$fundPay == null ? other$fundPay != null : !this$fundPay.equals(other$fundPay)) return false;
        final Object this$deposit = this.getDeposit();
        final Object other$deposit = other.getDeposit();
        if (this$deposit == null ? other$deposit != null : !this$deposit.equals(other$deposit)) return false;
        final Object this$extData = this.getExtData();
        final Object other$extData = other.getExtData();
        if (this$extData == null ? other$extData != null : !this$extData.equals(other$extData)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CreatePayMedicalOrderResponse;
    }

    /**
     * Each field folds in as result*59 plus its hash, with 43 for null; an all-null instance runs
     * 1, 102, 6061, and later steps wrap on int overflow. The hash follows every setter call.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $payOrdId = this.getPayOrdId();
        result = result * PRIME + ($payOrdId == null ? 43 : $payOrdId.hashCode());
        final Object $ordStas = this.getOrdStas();
        result = result * PRIME + ($ordStas == null ? 43 : $ordStas.hashCode());
        final Object $feeSumamt = this.getFeeSumamt();
        result = result * PRIME + ($feeSumamt == null ? 43 : $feeSumamt.hashCode());
        final Object $ownPayAmt = this.getOwnPayAmt();
        result = result * PRIME + ($ownPayAmt == null ? 43 : $ownPayAmt.hashCode());
        final Object $psnAcctPay = this.getPsnAcctPay();
        result = result * PRIME + ($psnAcctPay == null ? 43 : $psnAcctPay.hashCode());
        final Object $fundPay = this.getFundPay();
        result = result * PRIME + ($fundPay == null ? 43 : $fundPay.hashCode());
        final Object $deposit = this.getDeposit();
        result = result * PRIME + ($deposit == null ? 43 : $deposit.hashCode());
        final Object $extData = this.getExtData();
        result = result * PRIME + ($extData == null ? 43 : $extData.hashCode());
        return result;
    }

    /**
     * All eight fields are printed in declaration order, with null shown as "null".
     */
    @Override
    public String toString() {
        return "CreatePayMedicalOrderResponse(payOrdId=" + this.getPayOrdId() + ", ordStas=" + this.getOrdStas() + ", feeSumamt=" + this.getFeeSumamt() + ", ownPayAmt=" + this.getOwnPayAmt() + ", psnAcctPay=" + this.getPsnAcctPay() + ", fundPay=" + this.getFundPay() + ", deposit=" + this.getDeposit() + ", extData=" + this.getExtData() + ")";
    }
}
