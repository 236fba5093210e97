/*
 * Carries one routing event of a waybill: identifiers, when and where the event occurred, its
 * description and operation code, a signature string, a push-result flag, and the courier's name
 * and phone. Every field is a nullable String except the Boolean flag, and all are set and read
 * through plain accessors with no checks. equals, hashCode and toString are all derived from the
 * same eleven fields in declaration order, so a field added later has to be added to all three to
 * keep equal objects hashing alike.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;

/**
 * The ApiModelProperty texts only describe fields for generated API docs; they neither validate
 * nor convert values.
 */
public class WaybillRouteVo {
    @ApiModelProperty(value="路由的ID")
    private String id;
    @ApiModelProperty(value="顺丰运单号")
    private String mailNo;
    @ApiModelProperty(value="客户订单号")
    private String orderId;
    /**
     * acceptTime is kept as text and never parsed, so equals compares it character by character.
     * Two spellings of the same moment, such as with and without a leading zero on the hour,
     * compare unequal.
     */
    @ApiModelProperty(value="路由节点产生的时间，格式：YYYY-MM-DD HH24:MM:SS，示例：2019-11-10 09:30:00")
    private String acceptTime;
    @ApiModelProperty(value="路由节点发生的城市")
    private String acceptAddress;
    @ApiModelProperty(value="路由节点具体描述")
    private String remark;
    /**
     * opCode is also a String, so a code given as "80" differs from "080", and numeric ordering is
     * not available here.
     */
    @ApiModelProperty(value="路由节点操作码。例如：50已揽件，80或8000已签收，具体参考补充内容")
    private String opCode;
    /**
     * sign is only stored and compared here; nothing in this class checks it against the other
     * fields.
     */
    @ApiModelProperty(value="为了防止在传输中主要数据被更改的签名，请先对此字段进行验证。")
    private String sign;
    /**
     * routePushFlag is a Boolean, so it has three states: null, true and false. equals treats null
     * as different from false.
     */
    @ApiModelProperty(value="路由推送是否成功，我们推送路由过去以后，如果接收并修改成功，请返回“SUCCESS”字符串给我们，如果失败，返回其信息，这样推送失败的路由，我们会定时任务再次推送路由过去。")
    private Boolean routePushFlag;   //路由推送是否成功
    /**
     * deliveryName and deliveryPhone carry no annotation, so they get no API doc description, but
     * they still take part in equals, hashCode and toString.
     */
    private String deliveryName;//揽件人信息
    private String deliveryPhone;
    /**
     * Accessors store and return the given references as-is. Setters accept null, which later
     * counts as a distinct value in equals and hashCode.
     */
    public String getId() {     return id;  }    public String getMailNo() {     return mailNo;  }    public String getOrderId() {     return orderId;  }    public String getAcceptTime() {     return acceptTime;  }    public String getAcceptAddress() {     return acceptAddress;  }    public String getRemark() {     return remark;  }    public String getOpCode() {     return opCode;  }    public String getSign() {     return sign;  }    public Boolean getRoutePushFlag() {     return routePushFlag;  }    public String getDeliveryName() {     return deliveryName;  }    public String getDeliveryPhone() {     return deliveryPhone;  }    public void setId(String id) {     this.id = id;  }    public void setMailNo(String mailNo) {     this.mailNo = mailNo;  }    public void setOrderId(String orderId) {     this.orderId = orderId;  }    public void setAcceptTime(String acceptTime) {     this.acceptTime = acceptTime;  }    public void setAcceptAddress(String acceptAddress) {     this.acceptAddress = acceptAddress;  }    public void setRemark(String remark) {     this.remark = remark;  }    public void setOpCode(String opCode) {     this.opCode = opCode;  }    public void setSign(String sign) {     this.sign = sign;  }    public void setRoutePushFlag(Boolean routePushFlag) {     this.routePushFlag = routePushFlag;  }    public void setDeliveryName(String deliveryName) {     this.deliveryName = deliveryName;  }    public void setDeliveryPhone(String deliveryPhone) {     this.deliveryPhone = deliveryPhone;  }
    /**
     * Compares fields in declaration order and returns false at the first mismatch, with null
     * matching only null. The canEqual call on the other object lets a subclass that overrides
     * canEqual keep equality symmetric.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WaybillRouteVo)) return false;
        final WaybillRouteVo other = (WaybillRouteVo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$mailNo = this.getMailNo();
        final Object other$mailNo = other.getMailNo();
        if (this$mailNo == null ? other$mailNo != null : !this$mailNo.equals(other$mailNo)) return false;
        final Object this$orderId = this.getOrderId();
        final Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        final Object this$acceptTime = this.getAcceptTime();
        final Object other$acceptTime = other.getAcceptTime();
        if (this$acceptTime == null ? other$acceptTime != null : !this$acceptTime.equals(other$acceptTime))
            return false;
        final Object this$acceptAddress = this.getAcceptAddress();
        final Object other$acceptAddress = other.getAcceptAddress();
        if (this$acceptAddress == null ? other$acceptAddress != null : !this$acceptAddress.equals(other$acceptAddress))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$opCode = this.getOpCode();
        final Object other$opCode = other.getOpCode();
        if (this$opCode == null ? other$opCode != null : !this$opCode.equals(other$opCode)) return false;
        final Object this$sign = this.getSign();
        final Object other$sign = other.getSign();
        if (this$sign == null ? other$sign != null : !this$sign.equals(other$sign)) return false;
        final Object this$routePushFlag = this.getRoutePushFlag();
        final Object other$routePushFlag = other.getRoutePushFlag();
        if (this$routePushFlag == null ? other$routePushFlag != null : !this$routePushFlag.equals(other$routePushFlag))
            return false;
        final Object this$deliveryName = this.getDeliveryName();
        final Object other$deliveryName = other.getDeliveryName();
        if (this$deliveryName == null ? other$deliveryName != null : !this$deliveryName.equals(other$deliveryName))
            return false;
        final Object this$deliveryPhone = this.getDeliveryPhone();
        final Object other$deliveryPhone = other.getDeliveryPhone();
        if (this$deliveryPhone == null ? other$deliveryPhone != null : !this$deliveryPhone.equals(other$deliveryPhone))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WaybillRouteVo;
    }

    /**
     * Starts at 1, then for each field multiplies by 59 and adds the field's hash, or 43 for null.
     * With every field null, the first two steps give 1*59+43 = 102 and 102*59+43 = 6061. int
     * overflow simply wraps around.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $mailNo = this.getMailNo();
        result = result * PRIME + ($mailNo == null ? 43 : $mailNo.hashCode());
        final Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        final Object $acceptTime = this.getAcceptTime();
        result = result * PRIME + ($acceptTime == null ? 43 : $acceptTime.hashCode());
        final Object $acceptAddress = this.getAcceptAddress();
        result = result * PRIME + ($acceptAddress == null ? 43 : $acceptAddress.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $opCode = this.getOpCode();
        result = result * PRIME + ($opCode == null ? 43 : $opCode.hashCode());
        final Object $sign = this.getSign();
        result = result * PRIME + ($sign == null ? 43 : $sign.hashCode());
        final Object $routePushFlag = this.getRoutePushFlag();
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a null flag (43) hashes
        // differently from either.
        result = result * PRIME + ($routePushFlag == null ? 43 : $routePushFlag.hashCode());
        final Object $deliveryName = this.getDeliveryName();
        result = result * PRIME + ($deliveryName == null ? 43 : $deliveryName.hashCode());
        final Object $deliveryPhone = this.getDeliveryPhone();
        result = result * PRIME + ($deliveryPhone == null ? 43 : $deliveryPhone.hashCode());
        return result;
    }

    /**
     * Lists all eleven fields in declaration order with null printed as "null", including sign and
     * deliveryPhone.
     */
    public String toString() {
        return "WaybillRouteVo(id=" + this.getId() + ", mailNo=" + this.getMailNo() + ", orderId=" + this.getOrderId() + ", acceptTime=" + this.getAcceptTime() + ", acceptAddress=" + this.getAcceptAddress() + ", remark=" + this.getRemark() + ", opCode=" + this.getOpCode() + ", sign=" + this.getSign() + ", routePushFlag=" + this.getRoutePushFlag() + ", deliveryName=" + this.getDeliveryName() + ", deliveryPhone=" + this.getDeliveryPhone() + ")";
    }
}
