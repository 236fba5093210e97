/*
 * Holds one record of 42 settlement values as mutable private fields: identifiers, codes and dates
 * as String, money amounts and one ratio as Double, and the age as Integer. No constructor assigns
 * anything, so every field starts as null and is filled one at a time through its setter, while
 * the getters hand the same values back unchanged. Equality, hashing and the text form all read
 * the fields through the getters, in one shared order sorted by field name with capitals before
 * lowercase. That order differs from the declaration order, so moving a field declaration changes
 * none of these three results.
 */
package com.tormeria.medicalcloud.pojo.vo;

/** 
 * @Package com.tormeria.medicalcloud.pojo.vo
 * @Description:
 * medinsSetlId   医药机构结算ID
 *      /// mdtrtId   就诊ID
 *      /// psnNo   人员编号
 *      /// psnName   人员姓名
 *      /// gend   性别
 *      /// naty   民族
 *      /// certno   证件号码
 *      /// psnType   人员类别
 * 
 *      /// balc   个人账户余额
 *      /// setlTime   结算时间
 *      /// actPayDedc   实际支付起付线
 *      /// psnPartAmt   统筹支付
 *      /// acctPay   账户支付
 *      /// psnCashPay   现金支付
 *      /// hifpPay   基本医疗保险统筹基金支出
 *      /// poolPropSelfpay   基本医疗保险统筹基金支付比例
 *      /// cvlservPay   公务员医疗补助资金支出
 *      /// hifesPay   企业补充医疗保险基金支出
 *      /// hifmiPay   居民大病保险资金支出
 *      /// hifobPay   职工大额医疗费用补助基金支出
 *      /// inscpScpAmt   城乡救助补助金额
 *      /// overlmtSelfpay   超限价自费费用
 *      /// preselfpayAmt   先行自付金额
 *      /// clrOptins   清算经办机构
 *      /// clrWay   清算方式
 *      /// clrType   清算类别
 *      /// medfeeSumamt   医疗费总额
 *      /// fulamtOwnpayAmt   全自费金额
 *      /// acctMulaidPay   医保账户共济支付金额
 *      /// fundPaySumamt   基金支付总额
 *      /// othPay   其他支付
 *      /// mafPay   医疗救助基金支出
 *      /// hospPartAmt   医院负担金额
 *      /// medType   医疗类别
 *      /// cvlservFlag   1=公务员免交兜底资金 0=不免交
 *      /// psnCertType   人员证件类别
 *      /// age   年龄
 *      /// brdy   出生日期
 *      /// insutype   险种类型
 *      /// setlId   结算ID
 *      /// mdtrtCertType   就诊凭证类型
 */
public class SeltInfoVo {

    /**
     * 医药机构结算ID
     */
    private String medinsSetlId;

    /**
     * 就诊ID
     */
    private String mdtrtId;

    /**
     * 人员编号
     */
    private String psnNo;

    /**
     * 人员姓名
     */
    private String psnName;

    /**
     * 性别
     */
    private String gend;

    /**
     * 民族
     */
    private String naty;

    /**
     * 证件号码
     */
    private String certno;

    /**
     * 人员类别
     */
    private String psnType;

    /**
     * 个人账户余额
     */
    private Double balc;

    /**
     * 结算时间
     */
    private String setlTime;

    /**
     * 实际支付起付线
     */
    private Double actPayDedc;

    /**
     * 统筹支付
     */
    private Double psnPartAmt;

    /**
     * 账户支付
     */
    private Double acctPay;

    /**
     * 现金支付
     */
    private Double psnCashPay;

    /**
     * 基本医疗保险统筹基金支出
     */
    private Double hifpPay;

    /**
     * 基本医疗保险统筹基金支付比例
     */
    private Double poolPropSelfpay;

    /**
     * 公务员医疗补助资金支出
     */
    private Double cvlservPay;

    /**
     * 企业补充医疗保险基金支出
     */
    private Double hifesPay;

    /**
     * 居民大病保险资金支出
     */
    private Double hifmiPay;

    /**
     * 职工大额医疗费用补助基金支出
     */
    private Double hifobPay;

    /**
     * Double amount with no description of its own; like every other field it starts as null and
     * takes part in equals, hashCode and toString, where it sits between gend and hifesPay in the
     * shared name order.
     */
    private Double hifdmPay;

    /**
     * 城乡救助补助金额
     */
    private Double inscpScpAmt;

    /**
     * 超限价自费费用
     */
    private Double overlmtSelfpay;

    /**
     * 先行自付金额
     */
    private Double preselfpayAmt;

    /**
     * 清算经办机构
     */
    private String clrOptins;

    /**
     * 清算方式
     */
    private String clrWay;

    /**
     * 清算类别
     */
    private String clrType;

    /**
     * 医疗费总额
     */
    private Double medfeeSumamt;

    /**
     * 全自费金额
     */
    private Double fulamtOwnpayAmt;

    /**
     * 医保账户共济支付金额
     */
    private Double acctMulaidPay;

    /**
     * 基金支付总额
     */
    private Double fundPaySumamt;

    /**
     * 其他支付
     */
    private Double othPay;

    /**
     * 医疗救助基金支出
     */
    private Double mafPay;

    /**
     * 医院负担金额
     */
    private Double hospPartAmt;

    /**
     * 医疗类别
     */
    private String medType;

    /**
     * 1=公务员免交兜底资金 0=不免交
     */
    private String cvlservFlag;

    /**
     * 人员证件类别
     */
    private String psnCertType;

    /**
     * 年龄
     */
    private Integer age;

    /**
     * 出生日期
     */
    private String brdy;

    /**
     * 险种类型
     */
    private String insutype;

    /**
     * 结算ID
     */
    private String setlId;

    /**
     * 就诊凭证类型
     */
    private String mdtrtCertType;

    /**
     * Each getter returns the stored reference as is, or null if its setter was never called or
     * was given null. All field types here (String, Double, Integer) are immutable, so a caller
     * cannot change this object through a returned value.
     */
    public Double getAcctMulaidPay() {
        return acctMulaidPay;
    }

    public Double getAcctPay() {
        return acctPay;
    }

    public Double getActPayDedc() {
        return actPayDedc;
    }

    /**
     * Returns the boxed Integer; assigning the result to an int unboxes it, which throws
     * NullPointerException while the age has never been set.
     */
    public Integer getAge() {
        return age;
    }

    /**
     * Boxed Double, so arithmetic such as balc - acctPay throws NullPointerException if either
     * side is still null; callers must check or default before doing math.
     */
    public Double getBalc() {
        return balc;
    }

    /**
     * The value is kept as the raw text the setter received and is never parsed, so its format is
     * whatever the producer of the data used.
     */
    public String getBrdy() {
        return brdy;
    }

    public String getCertno() {
        return certno;
    }

    public String getClrOptins() {
        return clrOptins;
    }

    public String getClrType() {
        return clrType;
    }

    public String getClrWay() {
        return clrWay;
    }

    /**
     * Nothing here restricts the value to the documented codes; any String, including null or an
     * empty string, is stored and returned, and comparisons elsewhere are exact text matches, so
     * "1" and " 1" count as different.
     */
    public String getCvlservFlag() {
        return cvlservFlag;
    }

    public Double getCvlservPay() {
        return cvlservPay;
    }

    public Double getFulamtOwnpayAmt() {
        return fulamtOwnpayAmt;
    }

    public Double getFundPaySumamt() {
        return fundPaySumamt;
    }

    public String getGend() {
        return gend;
    }

    /**
     * Same null and unboxing behaviour as the other Double getters: a never-set amount comes back
     * as null, not 0.0.
     */
    public Double getHifdmPay() {
        return hifdmPay;
    }

    public Double getHifesPay() {
        return hifesPay;
    }

    public Double getHifmiPay() {
        return hifmiPay;
    }

    public Double getHifobPay() {
        return hifobPay;
    }

    public Double getHifpPay() {
        return hifpPay;
    }

    public Double getHospPartAmt() {
        return hospPartAmt;
    }

    public Double getInscpScpAmt() {
        return inscpScpAmt;
    }

    public String getInsutype() {
        return insutype;
    }

    public Double getMafPay() {
        return mafPay;
    }

    public String getMdtrtCertType() {
        return mdtrtCertType;
    }

    public String getMdtrtId() {
        return mdtrtId;
    }

    public String getMedType() {
        return medType;
    }

    public Double getMedfeeSumamt() {
        return medfeeSumamt;
    }

    public String getMedinsSetlId() {
        return medinsSetlId;
    }

    public String getNaty() {
        return naty;
    }

    public Double getOthPay() {
        return othPay;
    }

    public Double getOverlmtSelfpay() {
        return overlmtSelfpay;
    }

    /**
     * No range is enforced on this value; it is returned exactly as set, so any scaling or bounds
     * check must happen in the caller.
     */
    public Double getPoolPropSelfpay() {
        return poolPropSelfpay;
    }

    public Double getPreselfpayAmt() {
        return preselfpayAmt;
    }

    public Double getPsnCashPay() {
        return psnCashPay;
    }

    public String getPsnCertType() {
        return psnCertType;
    }

    public String getPsnName() {
        return psnName;
    }

    public String getPsnNo() {
        return psnNo;
    }

    public Double getPsnPartAmt() {
        return psnPartAmt;
    }

    public String getPsnType() {
        return psnType;
    }

    public String getSetlId() {
        return setlId;
    }

    /**
     * Text time stamp returned unparsed; two strings naming the same moment in different formats
     * will not compare equal in equals.
     */
    public String getSetlTime() {
        return setlTime;
    }

    /**
     * Each setter replaces the field with the given reference and does no validation, so null,
     * negative amounts, NaN and infinities are all accepted. Because hashCode reads every field,
     * changing any field of an instance already used as a HashMap key or HashSet element moves it
     * to a different bucket, and later lookups for it fail.
     */
    public void setAcctMulaidPay(Double acctMulaidPay) {
        this.acctMulaidPay = acctMulaidPay;
    }

    public void setAcctPay(Double acctPay) {
        this.acctPay = acctPay;
    }

    public void setActPayDedc(Double actPayDedc) {
        this.actPayDedc = actPayDedc;
    }

    /**
     * Accepts a null Integer, which restores the unset state; no check ties this value to brdy.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    public void setBalc(Double balc) {
        this.balc = balc;
    }

    public void setBrdy(String brdy) {
        this.brdy = brdy;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public void setClrOptins(String clrOptins) {
        this.clrOptins = clrOptins;
    }

    public void setClrType(String clrType) {
        this.clrType = clrType;
    }

    public void setClrWay(String clrWay) {
        this.clrWay = clrWay;
    }

    /**
     * Stores the flag text unchanged; no mapping to a boolean takes place, so consumers must
     * compare against the exact strings they expect.
     */
    public void setCvlservFlag(String cvlservFlag) {
        this.cvlservFlag = cvlservFlag;
    }

    public void setCvlservPay(Double cvlservPay) {
        this.cvlservPay = cvlservPay;
    }

    public void setFulamtOwnpayAmt(Double fulamtOwnpayAmt) {
        this.fulamtOwnpayAmt = fulamtOwnpayAmt;
    }

    public void setFundPaySumamt(Double fundPaySumamt) {
        this.fundPaySumamt = fundPaySumamt;
    }

    public void setGend(String gend) {
        this.gend = gend;
    }

    /**
     * Replaces hifdmPay; like every other setter it also changes the result of hashCode and equals
     * for this instance.
     */
    public void setHifdmPay(Double hifdmPay) {
        this.hifdmPay = hifdmPay;
    }

    public void setHifesPay(Double hifesPay) {
        this.hifesPay = hifesPay;
    }

    public void setHifmiPay(Double hifmiPay) {
        this.hifmiPay = hifmiPay;
    }

    public void setHifobPay(Double hifobPay) {
        this.hifobPay = hifobPay;
    }

    public void setHifpPay(Double hifpPay) {
        this.hifpPay = hifpPay;
    }

    public void setHospPartAmt(Double hospPartAmt) {
        this.hospPartAmt = hospPartAmt;
    }

    public void setInscpScpAmt(Double inscpScpAmt) {
        this.inscpScpAmt = inscpScpAmt;
    }

    public void setInsutype(String insutype) {
        this.insutype = insutype;
    }

    public void setMafPay(Double mafPay) {
        this.mafPay = mafPay;
    }

    public void setMdtrtCertType(String mdtrtCertType) {
        this.mdtrtCertType = mdtrtCertType;
    }

    public void setMdtrtId(String mdtrtId) {
        this.mdtrtId = mdtrtId;
    }

    public void setMedType(String medType) {
        this.medType = medType;
    }

    public void setMedfeeSumamt(Double medfeeSumamt) {
        this.medfeeSumamt = medfeeSumamt;
    }

    public void setMedinsSetlId(String medinsSetlId) {
        this.medinsSetlId = medinsSetlId;
    }

    public void setNaty(String naty) {
        this.naty = naty;
    }

    public void setOthPay(Double othPay) {
        this.othPay = othPay;
    }

    public void setOverlmtSelfpay(Double overlmtSelfpay) {
        this.overlmtSelfpay = overlmtSelfpay;
    }

    /**
     * Stores the value without clamping, so a ratio written on one scale and read on another is
     * not detected here.
     */
    public void setPoolPropSelfpay(Double poolPropSelfpay) {
        this.poolPropSelfpay = poolPropSelfpay;
    }

    public void setPreselfpayAmt(Double preselfpayAmt) {
        this.preselfpayAmt = preselfpayAmt;
    }

    public void setPsnCashPay(Double psnCashPay) {
        this.psnCashPay = psnCashPay;
    }

    public void setPsnCertType(String psnCertType) {
        this.psnCertType = psnCertType;
    }

    public void setPsnName(String psnName) {
        this.psnName = psnName;
    }

    public void setPsnNo(String psnNo) {
        this.psnNo = psnNo;
    }

    public void setPsnPartAmt(Double psnPartAmt) {
        this.psnPartAmt = psnPartAmt;
    }

    public void setPsnType(String psnType) {
        this.psnType = psnType;
    }

    public void setSetlId(String setlId) {
        this.setlId = setlId;
    }

    /**
     * Keeps the time as text; setting a reformatted string for the same moment makes the object
     * unequal to its earlier copies.
     */
    public void setSetlTime(String setlTime) {
        this.setlTime = setlTime;
    }

    /**
     * Two instances are equal only when the other side also passes canEqual and all 42 fields
     * match pairwise. Fields are checked in name order, and the method returns false at the first
     * mismatch, so the remaining getters are not called.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: comparing an instance with itself returns true without reading any
        // field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false rather than throwing, and
        // objects of unrelated classes are rejected before the cast below.
        if (!(o instanceof SeltInfoVo)) return false;
        final SeltInfoVo other = (SeltInfoVo) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // demand its own type makes both a.equals(b) and b.equals(a) false between it and a plain
        // SeltInfoVo, which keeps equality symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$acctMulaidPay = this.getAcctMulaidPay();
        final Object other$acctMulaidPay = other.getAcctMulaidPay();
        // Null-safe pattern used for every field: two nulls match, one null against a value does
        // not, and otherwise the value's own equals decides. For example, null against 0.0 is a
        // mismatch, so an unset amount never equals a zero amount.
        if (this$acctMulaidPay == null ? other$acctMulaidPay != null : !this$acctMulaidPay.equals(other$acctMulaidPay))
            return false;
        final Object this$acctPay = this.getAcctPay();
        final Object other$acctPay = other.getAcctPay();
        // Double.equals compares the exact bit patterns: NaN equals NaN, 0.0 does not equal -0.0,
        // and two amounts that differ only in the last binary digit count as different even if
        // they print alike after rounding.
        if (this$acctPay == null ? other$acctPay != null : !this$acctPay.equals(other$acctPay)) return false;
        final Object this$actPayDedc = this.getActPayDedc();
        final Object other$actPayDedc = other.getActPayDedc();
        if (this$actPayDedc == null ? other$actPayDedc != null : !this$actPayDedc.equals(other$actPayDedc))
            return false;
        final Object this$age = this.getAge();
        final Object other$age = other.getAge();
        // Integer.equals compares the int values, so two separately boxed 30s match even though
        // they may be different objects.
        if (this$age == null ? other$age != null : !this$age.equals(other$age)) return false;
        final Object this$balc = this.getBalc();
        final Object other$balc = other.getBalc();
        if (this$balc == null ? other$balc != null : !this$balc.equals(other$balc)) return false;
        final Object this$brdy = this.getBrdy();
        final Object other$brdy = other.getBrdy();
        // String comparison is exact and case-sensitive; no trimming or date normalisation happens
        // before it.
        if (this$brdy == null ? other$brdy != null : !this$brdy.equals(other$brdy)) return false;
        final Object this$certno = this.getCertno();
        final Object other$certno = other.getCertno();
        if (this$certno == null ? other$certno != null : !this$certno.equals(other$certno)) return false;
        final Object this$clrOptins = this.getClrOptins();
        final Object other$clrOptins = other.getClrOptins();
        if (this$clrOptins == null ? other$clrOptins != null : !this$clrOptins.equals(other$clrOptins)) return false;
        final Object this$clrType = this.getClrType();
        final Object other$clrType = other.getClrType();
        if (this$clrType == null ? other$clrType != null : !this$clrType.equals(other$clrType)) return false;
        final Object this$clrWay = this.getClrWay();
        final Object other$clrWay = other.getClrWay();
        if (this$clrWay == null ? other$clrWay != null : !this$clrWay.equals(other$clrWay)) return false;
        final Object this$cvlservFlag = this.getCvlservFlag();
        final Object other$cvlservFlag = other.getCvlservFlag();
        if (this$cvlservFlag == null ? other$cvlservFlag != null : !this$cvlservFlag.equals(other$cvlservFlag))
            return false;
        final Object this$cvlservPay = this.getCvlservPay();
        final Object other$cvlservPay = other.getCvlservPay();
        if (this$cvlservPay == null ? other$cvlservPay != null : !this$cvlservPay.equals(other$cvlservPay))
            return false;
        final Object this$fulamtOwnpayAmt = this.getFulamtOwnpayAmt();
        final Object other$fulamtOwnpayAmt = other.getFulamtOwnpayAmt();
        if (this$fulamtOwnpayAmt == null ? other$fulamtOwnpayAmt != null : !this$fulamtOwnpayAmt.equals(other$fulamtOwnpayAmt))
            return false;
        final Object this$fundPaySumamt = this.getFundPaySumamt();
        final Object other$fundPaySumamt = other.getFundPaySumamt();
        if (this$fundPaySumamt == null ? other$fundPaySumamt != null : !this$fundPaySumamt.equals(other$fundPaySumamt))
            return false;
        final Object this$gend = this.getGend();
        final Object other$gend = other.getGend();
        if (this$gend == null ? other$gend != null : !this$gend.equals(other$gend)) return false;
        final Object this$hifdmPay = this.getHifdmPay();
        final Object other$hifdmPay = other.getHifdmPay();
        // hifdmPay is compared like every other Double field, so it affects equality even though
        // it carries no description.
        if (this$hifdmPay == null ? other$hifdmPay != null : !this$hifdmPay.equals(other$hifdmPay)) return false;
        final Object this$hifesPay = this.getHifesPay();
        final Object other$hifesPay = other.getHifesPay();
        if (this$hifesPay == null ? other$hifesPay != null : !this$hifesPay.equals(other$hifesPay)) return false;
        final Object this$hifmiPay = this.getHifmiPay();
        final Object other$hifmiPay = other.getHifmiPay();
        if (this$hifmiPay == null ? other$hifmiPay != null : !this$hifmiPay.equals(other$hifmiPay)) return false;
        final Object this$hifobPay = this.getHifobPay();
        final Object other$hifobPay = other.getHifobPay();
        if (this$hifobPay == null ? other$hifobPay != null : !this$hifobPay.equals(other$hifobPay)) return false;
        final Object this$hifpPay = this.getHifpPay();
        final Object other$hifpPay = other.getHifpPay();
        if (this$hifpPay == null ? other$hifpPay != null : !this$hifpPay.equals(other$hifpPay)) return false;
        final Object this$hospPartAmt = this.getHospPartAmt();
        final Object other$hospPartAmt = other.getHospPartAmt();
        if (this$hospPartAmt == null ? other$hospPartAmt != null : !this$hospPartAmt.equals(other$hospPartAmt))
            return false;
        final Object this$inscpScpAmt = this.getInscpScpAmt();
        final Object other$inscpScpAmt = other.getInscpScpAmt();
        if (this$inscpScpAmt == null ? other$inscpScpAmt != null : !this$inscpScpAmt.equals(other$inscpScpAmt))
            return false;
        final Object this$insutype = this.getInsutype();
        final Object other$insutype = other.getInsutype();
        if (this$insutype == null ? other$insutype != null : !this$insutype.equals(other$insutype)) return false;
        final Object this$mafPay = this.getMafPay();
        final Object other$mafPay = other.getMafPay();
        if (this$mafPay == null ? other$mafPay != null : !this$mafPay.equals(other$mafPay)) return false;
        final Object this$mdtrtCertType = this.getMdtrtCertType();
        final Object other$mdtrtCertType = other.getMdtrtCertType();
        if (this$mdtrtCertType == null ? other$mdtrtCertType != null : !this$mdtrtCertType.equals(other$mdtrtCertType))
            return false;
        final Object this$mdtrtId = this.getMdtrtId();
        final Object other$mdtrtId = other.getMdtrtId();
        if (this$mdtrtId == null ? other$mdtrtId != null : !this$mdtrtId.equals(other$mdtrtId)) return false;
        final Object this$medType = this.getMedType();
        final Object other$medType = other.getMedType();
        if (this$medType == null ? other$medType != null : !this$medType.equals(other$medType)) return false;
        final Object this$medfeeSumamt = this.getMedfeeSumamt();
        final Object other$medfeeSumamt = other.getMedfeeSumamt();
        if (this$medfeeSumamt == null ? other$medfeeSumamt != null : !this$medfeeSumamt.equals(other$medfeeSumamt))
            return false;
        final Object this$medinsSetlId = this.getMedinsSetlId();
        final Object other$medinsSetlId = other.getMedinsSetlId();
        if (this$medinsSetlId == null ? other$medinsSetlId != null : !this$medinsSetlId.equals(other$medinsSetlId))
            return false;
        final Object this$naty = this.getNaty();
        final Object other$naty = other.getNaty();
        if (this$naty == null ? other$naty != null : !this$naty.equals(other$naty)) return false;
        final Object this$othPay = this.getOthPay();
        final Object other$othPay = other.getOthPay();
        if (this$othPay == null ? other$othPay != null : !this$othPay.equals(other$othPay)) return false;
        final Object this$overlmtSelfpay = this.getOverlmtSelfpay();
        final Object other$overlmtSelfpay = other.getOverlmtSelfpay();
        if (this$overlmtSelfpay == null ? other$overlmtSelfpay != null : !this$overlmtSelfpay.equals(other$overlmtSelfpay))
            return false;
        final Object this$poolPropSelfpay = this.getPoolPropSelfpay();
        final Object other$poolPropSelfpay = other.getPoolPropSelfpay();
        if (this$poolPropSelfpay == null ? other$poolPropSelfpay != null : !this$poolPropSelfpay.equals(other$poolPropSelfpay))
            return false;
        final Object this$preselfpayAmt = this.getPreselfpayAmt();
        final Object other$preselfpayAmt = other.getPreselfpayAmt();
        if (this$preselfpayAmt == null ? other$preselfpayAmt != null : !this$preselfpayAmt.equals(other$preselfpayAmt))
            return false;
        final Object this$psnCashPay = this.getPsnCashPay();
        final Object other$psnCashPay = other.getPsnCashPay();
        if (this$psnCashPay == null ? other$psnCashPay != null : !this$psnCashPay.equals(other$psnCashPay))
            return false;
        final Object this$psnCertType = this.getPsnCertType();
        final Object other$psnCertType = other.getPsnCertType();
        if (this$psnCertType == null ? other$psnCertType != null : !this$psnCertType.equals(other$psnCertType))
            return false;
        final Object this$psnName = this.getPsnName();
        final Object other$psnName = other.getPsnName();
        if (this$psnName == null ? other$psnName != null : !this$psnName.equals(other$psnName)) return false;
        final Object this$psnNo = this.getPsnNo();
        final Object other$psnNo = other.getPsnNo();
        if (this$psnNo == null ? other$psnNo != null : !this$psnNo.equals(other$psnNo)) return false;
        final Object this$psnPartAmt = this.getPsnPartAmt();
        final Object other$psnPartAmt = other.getPsnPartAmt();
        if (this$psnPartAmt == null ? other$psnPartAmt != null : !this$psnPartAmt.equals(other$psnPartAmt))
            return false;
        final Object this$psnType = this.getPsnType();
        final Object other$psnType = other.getPsnType();
        if (this$psnType == null ? other$psnType != null : !this$psnType.equals(other$psnType)) return false;
        final Object this$setlId = this.getSetlId();
        final Object other$setlId = other.getSetlId();
        if (this$setlId == null ? other$setlId != null : !this$setlId.equals(other$setlId)) return false;
        final Object this$setlTime = this.getSetlTime();
        final Object other$setlTime = other.getSetlTime();
        if (this$setlTime == null ? other$setlTime != null : !this$setlTime.equals(other$setlTime)) return false;
        // Reached only after all 42 fields matched; no field is left out, which keeps equals
        // consistent with hashCode, since hashCode reads the same 42 fields.
        return true;
    }

    /**
     * Returns true for any SeltInfoVo or subclass instance; equals calls it on the other object so
     * a subclass can narrow who it matches.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SeltInfoVo;
    }

    /**
     * The hash folds each field in a fixed order as result = result * 59 + fieldHash, starting
     * from 1. A null field contributes 43. For example, with only acctMulaidPay set and all else
     * null, the first step gives 1 * 59 + its hash, and each later null field gives result * 59
     * + 43. Reordering the fields changes every hash, though equality is unaffected.
     */
    @Override
    public int hashCode() {
        // 59 is the multiplier applied before each field is added; changing it changes every hash
        // value but not equality.
        final int PRIME = 59;
        // Worked example with acctMulaidPay, acctPay and actPayDedc null and age 30: 1 * 59 + 43 =
        // 102, then 102 * 59 + 43 = 6061, then 6061 * 59 + 43 = 357642, then 357642 * 59 + 30 =
        // 21100908, since Integer.hashCode is the int value itself.
        int result = 1;
        final Object $acctMulaidPay = this.getAcctMulaidPay();
        result = result * PRIME + ($acctMulaidPay == null ? 43 : $acctMulaidPay.hashCode());
        final Object $acctPay = this.getAcctPay();
        result = result * PRIME + ($acctPay == null ? 43 : $acctPay.hashCode());
        final Object $actPayDedc = this.getActPayDedc();
        result = result * PRIME + ($actPayDedc == null ? 43 : $actPayDedc.hashCode());
        final Object $age = this.getAge();
        result = result * PRIME + ($age == null ? 43 : $age.hashCode());
        final Object $balc = this.getBalc();
        // Double.hashCode folds the 64 bits of the value into 32, so 0.0 hashes to 0 while -0.0
        // hashes to Integer.MIN_VALUE, which matches equals treating them as different.
        result = result * PRIME + ($balc == null ? 43 : $balc.hashCode());
        final Object $brdy = this.getBrdy();
        result = result * PRIME + ($brdy == null ? 43 : $brdy.hashCode());
        final Object $certno = this.getCertno();
        result = result * PRIME + ($certno == null ? 43 : $certno.hashCode());
        final Object $clrOptins = this.getClrOptins();
        result = result * PRIME + ($clrOptins == null ? 43 : $clrOptins.hashCode());
        final Object $clrType = this.getClrType();
        result = result * PRIME + ($clrType == null ? 43 : $clrType.hashCode());
        final Object $clrWay = this.getClrWay();
        result = result * PRIME + ($clrWay == null ? 43 : $clrWay.hashCode());
        final Object $cvlservFlag = this.getCvlservFlag();
        result = result * PRIME + ($cvlservFlag == null ? 43 : $cvlservFlag.hashCode());
        final Object $cvlservPay = this.getCvlservPay();
        result = result * PRIME + ($cvlservPay == null ? 43 : $cvlservPay.hashCode());
        final Object $fulamtOwnpayAmt = this.getFulamtOwnpayAmt();
        result = result * PRIME + ($fulamtOwnpayAmt == null ? 43 : $fulamtOwnpayAmt.hashCode());
        final Object $fundPaySumamt = this.getFundPaySumamt();
        result = result * PRIME + ($fundPaySumamt == null ? 43 : $fundPaySumamt.hashCode());
        final Object $gend = this.getGend();
        result = result * PRIME + ($gend == null ? 43 : $gend.hashCode());
        final Object $hifdmPay = this.getHifdmPay();
        // hifdmPay enters at the same position it holds in equals; keeping both methods in step on
        // the same field set is what makes equal objects hash alike.
        result = result * PRIME + ($hifdmPay == null ? 43 : $hifdmPay.hashCode());
        final Object $hifesPay = this.getHifesPay();
        result = result * PRIME + ($hifesPay == null ? 43 : $hifesPay.hashCode());
        final Object $hifmiPay = this.getHifmiPay();
        result = result * PRIME + ($hifmiPay == null ? 43 : $hifmiPay.hashCode());
        final Object $hifobPay = this.getHifobPay();
        result = result * PRIME + ($hifobPay == null ? 43 : $hifobPay.hashCode());
        final Object $hifpPay = this.getHifpPay();
        result = result * PRIME + ($hifpPay == null ? 43 : $hifpPay.hashCode());
        final Object $hospPartAmt = this.getHospPartAmt();
        result = result * PRIME + ($hospPartAmt == null ? 43 : $hospPartAmt.hashCode());
        final Object $inscpScpAmt = this.getInscpScpAmt();
        result = result * PRIME + ($inscpScpAmt == null ? 43 : $inscpScpAmt.hashCode());
        final Object $insutype = this.getInsutype();
        result = result * PRIME + ($insutype == null ? 43 : $insutype.hashCode());
        final Object $mafPay = this.getMafPay();
        result = result * PRIME + ($mafPay == null ? 43 : $mafPay.hashCode());
        final Object $mdtrtCertType = this.getMdtrtCertType();
        result = result * PRIME + ($mdtrtCertType == null ? 43 : $mdtrtCertType.hashCode());
        final Object $mdtrtId = this.getMdtrtId();
        result = result * PRIME + ($mdtrtId == null ? 43 : $mdtrtId.hashCode());
        final Object $medType = this.getMedType();
        result = result * PRIME + ($medType == null ? 43 : $medType.hashCode());
        final Object $medfeeSumamt = this.getMedfeeSumamt();
        result = result * PRIME + ($medfeeSumamt == null ? 43 : $medfeeSumamt.hashCode());
        final Object $medinsSetlId = this.getMedinsSetlId();
        result = result * PRIME + ($medinsSetlId == null ? 43 : $medinsSetlId.hashCode());
        final Object $naty = this.getNaty();
        result = result * PRIME + ($naty == null ? 43 : $naty.hashCode());
        final Object $othPay = this.getOthPay();
        result = result * PRIME + ($othPay == null ? 43 : $othPay.hashCode());
        final Object $overlmtSelfpay = this.getOverlmtSelfpay();
        result = result * PRIME + ($overlmtSelfpay == null ? 43 : $overlmtSelfpay.hashCode());
        final Object $poolPropSelfpay = this.getPoolPropSelfpay();
        result = result * PRIME + ($poolPropSelfpay == null ? 43 : $poolPropSelfpay.hashCode());
        final Object $preselfpayAmt = this.getPreselfpayAmt();
        result = result * PRIME + ($preselfpayAmt == null ? 43 : $preselfpayAmt.hashCode());
        final Object $psnCashPay = this.getPsnCashPay();
        result = result * PRIME + ($psnCashPay == null ? 43 : $psnCashPay.hashCode());
        final Object $psnCertType = this.getPsnCertType();
        result = result * PRIME + ($psnCertType == null ? 43 : $psnCertType.hashCode());
        final Object $psnName = this.getPsnName();
        result = result * PRIME + ($psnName == null ? 43 : $psnName.hashCode());
        final Object $psnNo = this.getPsnNo();
        result = result * PRIME + ($psnNo == null ? 43 : $psnNo.hashCode());
        final Object $psnPartAmt = this.getPsnPartAmt();
        result = result * PRIME + ($psnPartAmt == null ? 43 : $psnPartAmt.hashCode());
        final Object $psnType = this.getPsnType();
        result = result * PRIME + ($psnType == null ? 43 : $psnType.hashCode());
        final Object $setlId = this.getSetlId();
        result = result * PRIME + ($setlId == null ? 43 : $setlId.hashCode());
        final Object $setlTime = this.getSetlTime();
        result = result * PRIME + ($setlTime == null ? 43 : $setlTime.hashCode());
        // int multiplication wraps silently on overflow, so after a few dozen fields the result is
        // effectively arbitrary and may be negative; only equality of hashes for equal objects is
        // guaranteed.
        return result;
    }

    /**
     * Builds text of the form SeltInfoVo(acctMulaidPay=..., ..., setlTime=...) listing all 42
     * fields in the same name order as equals; a null field prints as the word null, and Double
     * values print in Java's default decimal form, such as 12.5 or 1.0E7.
     */
    @Override
    public String toString() {
        // Reads every field through its getter, so a subclass that overrides a getter changes this
        // text as well; the string includes each personal field such as psnName and certno exactly
        // as stored.
        return "SeltInfoVo(acctMulaidPay=" + this.getAcctMulaidPay() + ", acctPay=" + this.getAcctPay() + ", actPayDedc=" + this.getActPayDedc() + ", age=" + this.getAge() + ", balc=" + this.getBalc() + ", brdy=" + this.getBrdy() + ", certno=" + this.getCertno() + ", clrOptins=" + this.getClrOptins() + ", clrType=" + this.getClrType() + ", clrWay=" + this.getClrWay() + ", cvlservFlag=" + this.getCvlservFlag() + ", cvlservPay=" + this.getCvlservPay() + ", fulamtOwnpayAmt=" + this.getFulamtOwnpayAmt() + ", fundPaySumamt=" + this.getFundPaySumamt() + ", gend=" + this.getGend() + ", hifdmPay=" + this.getHifdmPay() + ", hifesPay=" + this.getHifesPay() + ", hifmiPay=" + this.getHifmiPay() + ", hifobPay=" + this.getHifobPay() + ", hifpPay=" + this.getHifpPay() + ", hospPartAmt=" + this.getHospPartAmt() + ", inscpScpAmt=" + this.getInscpScpAmt() + ", insutype=" + this.getInsutype() + ", mafPay=" + this.getMafPay() + ", mdtrtCertType=" + this.getMdtrtCertType() + ", mdtrtId=" + this.getMdtrtId() + ", medType=" + this.getMedType() + ", medfeeSumamt=" + this.getMedfeeSumamt() + ", medinsSetlId=" + this.getMedinsSetlId() + ", naty=" + this.getNaty() + ", othPay=" + this.getOthPay() + ", overlmtSelfpay=" + this.getOverlmtSelfpay() + ", poolPropSelfpay=" + this.getPoolPropSelfpay() + ", preselfpayAmt=" + this.getPreselfpayAmt() + ", psnCashPay=" + this.getPsnCashPay() + ", psnCertType=" + this.getPsnCertType() + ", psnName=" + this.getPsnName() + ", psnNo=" + this.getPsnNo() + ", psnPartAmt=" + this.getPsnPartAmt() + ", psnType=" + this.getPsnType() + ", setlId=" + this.getSetlId() + ", setlTime=" + this.getSetlTime() + ")";
    }
}
