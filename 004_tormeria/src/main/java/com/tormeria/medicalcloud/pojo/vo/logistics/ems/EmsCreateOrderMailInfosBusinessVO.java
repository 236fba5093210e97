/*
 * Holds the sender and recipient details and the postage for one mail item in an order-creation
 * payload. Each value is a plain field with a getter and a setter, and nothing here validates
 * them. Every string field starts null and postage starts at 0, so a caller that never sets
 * postage sends 0. equals, hashCode and toString each read fields through the getters, so a
 * subclass that overrides a getter changes all three. equals and hashCode cover the same thirteen
 * fields, which keeps equal objects on equal hashes.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModelProperty;

/**
 * No constructor is declared, so instances come from the default constructor and are filled field
 * by field through setters; the object stays mutable after construction.
 */
public class EmsCreateOrderMailInfosBusinessVO {
    /**
     * Postage is a primitive int, in fen per its annotation, so an unset value and an explicit 0
     * cannot be told apart by equals, hashCode or toString.
     */
    @ApiModelProperty(value="邮费（单位：分） 具备计算邮费能力：传入 不具备计算邮费能力：输入0")
    private int postage = 0 ;
    @ApiModelProperty(value="寄件人详细地址, 不需要重复传省市区")
    private String receiveAddress;
    @ApiModelProperty(value="收件人城市,")
    private String receiveCity;
    @ApiModelProperty(value="寄件人地区")
    private String receiveDistrict;
    @ApiModelProperty(value="收件人名称")
    private String receiveName;
    @ApiModelProperty(value="收件人手机号")
    private String receivePhone;
    @ApiModelProperty(value="收件人省份,格式按地区编号 ")
    private String receiveProvince;
    @ApiModelProperty(value="寄件人详细地址,不需要重复传省市区")
    private String sendAddress;
    @ApiModelProperty(value="寄件人城市,格式按地区编号 ")
    private String sendCity;
    @ApiModelProperty(value="寄件人地区,")
    private String sendDistrict;
    @ApiModelProperty(value="寄件人名称")
    private String sendName;
    @ApiModelProperty(value="寄件人手机号")
    private String sendPhone;
    @ApiModelProperty(value="寄件人省份,")
    private String sendProvince;

    public int getPostage() {
        return postage;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveDistrict() {
        return receiveDistrict;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendDistrict() {
        return sendDistrict;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    /**
     * Accepts any int, including negatives; no range check is made at this point.
     */
    public void setPostage(int postage) {
        this.postage = postage;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public void setReceiveDistrict(String receiveDistrict) {
        this.receiveDistrict = receiveDistrict;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setSendDistrict(String sendDistrict) {
        this.sendDistrict = sendDistrict;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference returns true at once, without reading any field.
        if (o == this) return true;
        // Rejects null as well as unrelated types, because instanceof is false for null.
        if (!(o instanceof EmsCreateOrderMailInfosBusinessVO)) return false;
        final EmsCreateOrderMailInfosBusinessVO other = (EmsCreateOrderMailInfosBusinessVO) o;
        // Asks the other object whether it accepts this one; if a subclass overrides canEqual to
        // require its own type, both directions of the comparison return false, so the relation
        // stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Postage is a primitive, so it is compared with != rather than equals.
        if (this.getPostage() != other.getPostage()) return false;
        final Object this$receiveAddress = this.getReceiveAddress();
        final Object other$receiveAddress = other.getReceiveAddress();
        // The null-safe string comparison treats two nulls as a match and one null against a value
        // as a mismatch, and otherwise lets String.equals decide, which is case-sensitive; the
        // same pattern repeats for each remaining field, and the first mismatch returns false.
        if (this$receiveAddress == null ? other$receiveAddress != null : !this$receiveAddress.equals(other$receiveAddress))
            return false;
        final Object this$receiveCity = this.getReceiveCity();
        final Object other$receiveCity = other.getReceiveCity();
        if (this$receiveCity == null ? other$receiveCity != null : !this$receiveCity.equals(other$receiveCity))
            return false;
        final Object this$receiveDistrict = this.getReceiveDistrict();
        final Object other$receiveDistrict = other.getReceiveDistrict();
        if (this$receiveDistrict == null ? other$receiveDistrict != null : !this$receiveDistrict.equals(other$receiveDistrict))
            return false;
        final Object this$receiveName = this.getReceiveName();
        final Object other$receiveName = other.getReceiveName();
        if (this$receiveName == null ? other$receiveName != null : !this$receiveName.equals(other$receiveName))
            return false;
        final Object this$receivePhone = this.getReceivePhone();
        final Object other$receivePhone = other.getReceivePhone();
        if (this$receivePhone == null ? other$receivePhone != null : !this$receivePhone.equals(other$receivePhone))
            return false;
        final Object this$receiveProvince = this.getReceiveProvince();
        final Object other$receiveProvince = other.getReceiveProvince();
        if (this$receiveProvince == null ? other$receiveProvince != null : !this$receiveProvince.equals(other$receiveProvince))
            return false;
        final Object this$sendAddress = this.getSendAddress();
        final Object other$sendAddress = other.getSendAddress();
        if (this$sendAddress == null ? other$sendAddress != null : !this$sendAddress.equals(other$sendAddress))
            return false;
        final Object this$sendCity = this.getSendCity();
        final Object other$sendCity = other.getSendCity();
        if (this$sendCity == null ? other$sendCity != null : !this$sendCity.equals(other$sendCity)) return false;
        final Object this$sendDistrict = this.getSendDistrict();
        final Object other$sendDistrict = other.getSendDistrict();
        if (this$sendDistrict == null ? other$sendDistrict != null : !this$sendDistrict.equals(other$sendDistrict))
            return false;
        final Object this$sendName = this.getSendName();
        final Object other$sendName = other.getSendName();
        if (this$sendName == null ? other$sendName != null : !this$sendName.equals(other$sendName)) return false;
        final Object this$sendPhone = this.getSendPhone();
        final Object other$sendPhone = other.getSendPhone();
        if (this$sendPhone == null ? other$sendPhone != null : !this$sendPhone.equals(other$sendPhone)) return false;
        final Object this$sendProvince = this.getSendProvince();
        final Object other$sendProvince = other.getSendProvince();
        if (this$sendProvince == null ? other$sendProvince != null : !this$sendProvince.equals(other$sendProvince))
            return false;
        // Reached only when all thirteen fields match.
        return true;
    }

    /**
     * Subclasses that add state can override this to return false for instances of the base type,
     * so that equals is not satisfied in one direction only.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof EmsCreateOrderMailInfosBusinessVO;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the next field's contribution, so
        // field order affects the result, and int overflow wraps silently rather than failing.
        final int PRIME = 59;
        int result = 1;
        // With postage 0 the result after this line is 1*59+0 = 59; with postage 100 it is 159.
        result = result * PRIME + this.getPostage();
        final Object $receiveAddress = this.getReceiveAddress();
        // A null field contributes 43 instead of a string hash, so a null receiveAddress after
        // postage 0 gives 59*59+43 = 3524.
        result = result * PRIME + ($receiveAddress == null ? 43 : $receiveAddress.hashCode());
        final Object $receiveCity = this.getReceiveCity();
        result = result * PRIME + ($receiveCity == null ? 43 : $receiveCity.hashCode());
        final Object $receiveDistrict = this.getReceiveDistrict();
        result = result * PRIME + ($receiveDistrict == null ? 43 : $receiveDistrict.hashCode());
        final Object $receiveName = this.getReceiveName();
        result = result * PRIME + ($receiveName == null ? 43 : $receiveName.hashCode());
        final Object $receivePhone = this.getReceivePhone();
        result = result * PRIME + ($receivePhone == null ? 43 : $receivePhone.hashCode());
        final Object $receiveProvince = this.getReceiveProvince();
        result = result * PRIME + ($receiveProvince == null ? 43 : $receiveProvince.hashCode());
        final Object $sendAddress = this.getSendAddress();
        result = result * PRIME + ($sendAddress == null ? 43 : $sendAddress.hashCode());
        final Object $sendCity = this.getSendCity();
        result = result * PRIME + ($sendCity == null ? 43 : $sendCity.hashCode());
        final Object $sendDistrict = this.getSendDistrict();
        result = result * PRIME + ($sendDistrict == null ? 43 : $sendDistrict.hashCode());
        final Object $sendName = this.getSendName();
        result = result * PRIME + ($sendName == null ? 43 : $sendName.hashCode());
        final Object $sendPhone = this.getSendPhone();
        result = result * PRIME + ($sendPhone == null ? 43 : $sendPhone.hashCode());
        final Object $sendProvince = this.getSendProvince();
        result = result * PRIME + ($sendProvince == null ? 43 : $sendProvince.hashCode());
        // Uses exactly the fields that equals compares, so equal objects always share this value;
        // equal hashes do not imply equal objects.
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order and prints a null as the text null; the
        // output includes the names, phone numbers and addresses of both parties, so anything that
        // logs this object records them.
        return "EmsCreateOrderMailInfosBusinessVO(postage=" + this.getPostage() + ", receiveAddress=" + this.getReceiveAddress() + ", receiveCity=" + this.getReceiveCity() + ", receiveDistrict=" + this.getReceiveDistrict() + ", receiveName=" + this.getReceiveName() + ", receivePhone=" + this.getReceivePhone() + ", receiveProvince=" + this.getReceiveProvince() + ", sendAddress=" + this.getSendAddress() + ", sendCity=" + this.getSendCity() + ", sendDistrict=" + this.getSendDistrict() + ", sendName=" + this.getSendName() + ", sendPhone=" + this.getSendPhone() + ", sendProvince=" + this.getSendProvince() + ")";
    }
}
