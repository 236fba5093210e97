/*
 * Holds twelve string fields for the medical extension block of an order: bill number, channel
 * info, creation time, industry, insurance scene, organisation name and number, trade number,
 * payment auth code, city code, scene and serial number. It has no declared constructor, so an
 * instance starts empty and is filled only through the setters. AliPayExtendParamsEntrty keeps one
 * of these in its medical_request_ext field and relies on the equals, hashCode and toString
 * defined here when it compares, hashes or prints itself. Every value is kept as raw text, so
 * format, length and presence are left to whoever fills the object.
 */
package com.tormeria.medicalcloud.pojo.vo.yibao;

/**
 * Only the implicit no-argument constructor exists, so every field is null until a setter runs.
 */
public class AliPayMedicalRequesExtEntrty {
    /**
     * 回传 HIS 的业务流水号（HIS 自己生成），获取线上医保业务授权接口调用成功会返回 billNo，将此参数回传即可
     */
    private  String  bill_no;

    /**
     * 扩展信息	定点医药机构通道信息结构
     */
    private  String  chinfo;
    /**
     * 平台请求的外部业务号创建时间
     */
    private  String  gmt_out_create;
    /**
     * 行业
     */
    private  String  industry;

    /**
     * 医保使用场景
     */
    private  String  insurance_pay_scene;

    /**
     * 医疗机构经营单位名称
     */
    private  String  org_name;

    /**
     * 定点医药机构经营许可证编码
     */
    private  String  org_no;

    /**
     * 平台请求的外部业务号,商户订单号
     */
    private  String  out_trade_no;

    /**
     * 信息接入成功回传的用户授权码
     */
    private  String  pay_auth_no;

    /**
     * 支付城市编码
     */
    private  String  payment_city_code;

    /**
     * 下单业务场景
     */
    private  String  scene;

    /**
     * 平台请求的外部业务号，社保多业务流水号
     */
    private  String  serial_no;

    /**
     * Getters return the stored strings unchanged; equals, hashCode and toString read fields
     * through them rather than directly.
     */
    public String getBill_no() {
        return bill_no;
    }

    public String getChinfo() {
        return chinfo;
    }

    public String getGmt_out_create() {
        return gmt_out_create;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInsurance_pay_scene() {
        return insurance_pay_scene;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getOrg_no() {
        return org_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPay_auth_no() {
        return pay_auth_no;
    }

    public String getPayment_city_code() {
        return payment_city_code;
    }

    public String getScene() {
        return scene;
    }

    public String getSerial_no() {
        return serial_no;
    }

    /**
     * Setters accept any string, including null, without trimming or checking format.
     */
    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public void setChinfo(String chinfo) {
        this.chinfo = chinfo;
    }

    public void setGmt_out_create(String gmt_out_create) {
        this.gmt_out_create = gmt_out_create;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInsurance_pay_scene(String insurance_pay_scene) {
        this.insurance_pay_scene = insurance_pay_scene;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setOrg_no(String org_no) {
        this.org_no = org_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPay_auth_no(String pay_auth_no) {
        this.pay_auth_no = pay_auth_no;
    }

    public void setPayment_city_code(String payment_city_code) {
        this.payment_city_code = payment_city_code;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    /**
     * Twelve fields are compared in declaration order, starting with bill_no, and the method stops
     * at the first difference; null equals only null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AliPayMedicalRequesExtEntrty)) return false;
        final AliPayMedicalRequesExtEntrty other = (AliPayMedicalRequesExtEntrty) o;
        // The reverse canEqual call lets a subclass that overrides canEqual decline equality with
        // a plain instance, keeping a.equals(b) and b.equals(a) in step.
        if (!other.canEqual((Object) this)) return false;
        final Object this$bill_no = this.getBill_no();
        final Object other$bill_no = other.getBill_no();
        if (this$bill_no == null ? other$bill_no != null : !this$bill_no.equals(other$bill_no)) return false;
        final Object this$chinfo = this.getChinfo();
        final Object other$chinfo = other.getChinfo();
        if (this$chinfo == null ? other$chinfo != null : !this$chinfo.equals(other$chinfo)) return false;
        // The creation time is compared as exact text, so the same moment written in two formats
        // counts as two different values.
        final Object this$gmt_out_create = this.getGmt_out_create();
        final Object other$gmt_out_create = other.getGmt_out_create();
        if (this$gmt_out_create == null ? other$gmt_out_create != null : !this$gmt_out_create.equals(other$gmt_out_create))
            return false;
        final Object this$industry = this.getIndustry();
        final Object other$industry = other.getIndustry();
        if (this$industry == null ? other$industry != null : !this$industry.equals(other$industry)) return false;
        final Object this$insurance_pay_scene = this.getInsurance_pay_scene();
        final Object other$insurance_pay_scene = other.getInsurance_pay_scene();
        if (this$insurance_pay_scene == null ? other$insurance_pay_scene != null : !this$insurance_pay_scene.equals(other$insurance_pay_scene))
            return false;
        final Object this$org_name = this.getOrg_name();
        final Object other$org_name = other.getOrg_name();
        if (this$org_name == null ? other$org_name != null : !this$org_name.equals(other$org_name)) return false;
        final Object this$org_no = this.getOrg_no();
        final Object other$org_no = other.getOrg_no();
        if (this$org_no == null ? other$org_no != null : !this$org_no.equals(other$org_no)) return false;
        final Object this$out_trade_no = this.getOut_trade_no();
        final Object other$out_trade_no = other.getOut_trade_no();
        if (this$out_trade_no == null ? other$out_trade_no != null : !this$out_trade_no.equals(other$out_trade_no))
            return false;
        final Object this$pay_auth_no = this.getPay_auth_no();
        final Object other$pay_auth_no = other.getPay_auth_no();
        if (this$pay_auth_no == null ? other$pay_auth_no != null : !this$pay_auth_no.equals(other$pay_auth_no))
            return false;
        final Object this$payment_city_code = this.getPayment_city_code();
        final Object other$payment_city_code = other.getPayment_city_code();
        if (this$payment_city_code == null ? other$payment_city_code != null : !this$payment_city_code.equals(other$payment_city_code))
            return false;
        final Object this$scene = this.getScene();
        final Object other$scene = other.getScene();
        if (this$scene == null ? other$scene != null : !this$scene.equals(other$scene)) return false;
        final Object this$serial_no = this.getSerial_no();
        final Object other$serial_no = other.getSerial_no();
        if (this$serial_no == null ? other$serial_no != null : !this$serial_no.equals(other$serial_no)) return false;
        return true;
    }

    /**
     * This returns true for this class and any subclass; a subclass that adds fields would
     * override it to stay unequal to plain instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AliPayMedicalRequesExtEntrty;
    }

    /**
     * Fields are folded in the same order as equals, each as result*59 plus the field hash, with
     * 43 for null. For example, with bill_no set to "a" (hash 97) the first step gives 1*59+97 =
     * 156, and the remaining eleven steps continue from there, with int overflow wrapping
     * silently. Any setter call changes the hash, so an instance should not be mutated while it
     * sits in a hash-based set or map key.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $bill_no = this.getBill_no();
        result = result * PRIME + ($bill_no == null ? 43 : $bill_no.hashCode());
        final Object $chinfo = this.getChinfo();
        result = result * PRIME + ($chinfo == null ? 43 : $chinfo.hashCode());
        final Object $gmt_out_create = this.getGmt_out_create();
        result = result * PRIME + ($gmt_out_create == null ? 43 : $gmt_out_create.hashCode());
        final Object $industry = this.getIndustry();
        result = result * PRIME + ($industry == null ? 43 : $industry.hashCode());
        final Object $insurance_pay_scene = this.getInsurance_pay_scene();
        result = result * PRIME + ($insurance_pay_scene == null ? 43 : $insurance_pay_scene.hashCode());
        final Object $org_name = this.getOrg_name();
        result = result * PRIME + ($org_name == null ? 43 : $org_name.hashCode());
        final Object $org_no = this.getOrg_no();
        result = result * PRIME + ($org_no == null ? 43 : $org_no.hashCode());
        final Object $out_trade_no = this.getOut_trade_no();
        result = result * PRIME + ($out_trade_no == null ? 43 : $out_trade_no.hashCode());
        final Object $pay_auth_no = this.getPay_auth_no();
        result = result * PRIME + ($pay_auth_no == null ? 43 : $pay_auth_no.hashCode());
        final Object $payment_city_code = this.getPayment_city_code();
        result = result * PRIME + ($payment_city_code == null ? 43 : $payment_city_code.hashCode());
        final Object $scene = this.getScene();
        result = result * PRIME + ($scene == null ? 43 : $scene.hashCode());
        final Object $serial_no = this.getSerial_no();
        result = result * PRIME + ($serial_no == null ? 43 : $serial_no.hashCode());
        return result;
    }

    /**
     * The parent's toString embeds this output; null fields print as "null", and no field is
     * masked, so authorisation codes appear as they are stored.
     */
    @Override
    public String toString() {
        return "AliPayMedicalRequesExtEntrty(bill_no=" + this.getBill_no() + ", chinfo=" + this.getChinfo() + ", gmt_out_create=" + this.getGmt_out_create() + ", industry=" + this.getIndustry() + ", insurance_pay_scene=" + this.getInsurance_pay_scene() + ", org_name=" + this.getOrg_name() + ", org_no=" + this.getOrg_no() + ", out_trade_no=" + this.getOut_trade_no() + ", pay_auth_no=" + this.getPay_auth_no() + ", payment_city_code=" + this.getPayment_city_code() + ", scene=" + this.getScene() + ", serial_no=" + this.getSerial_no() + ")";
    }
}
