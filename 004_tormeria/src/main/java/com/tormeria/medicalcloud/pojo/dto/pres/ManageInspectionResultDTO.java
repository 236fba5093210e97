/*
 * Holds one row of an inspection-order result for a management listing: order ID, ordering doctor,
 * the two departments, patient, amount, prescription code, order creation time and order status.
 * Each field is reached through a plain getter and setter. equals and hashCode read the same nine
 * fields through those getters, so two instances with equal field values are equal and hash alike.
 * Because every field stays mutable, changing one after the object is placed in a HashSet or used
 * as a HashMap key changes its hash, and the entry can no longer be found.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

public class ManageInspectionResultDTO {

    @ApiModelProperty("医嘱ID")
    private String xId;

    @ApiModelProperty("开单医生")
    private String presDoctorName;

    @ApiModelProperty("检验科室")
    private String presDeptName;

    @ApiModelProperty("执行科室")
    private String verifyDeptName;

    @ApiModelProperty("患者姓名")
    private String patientName;

    /**
     * Amount kept as BigDecimal; equals below compares it with BigDecimal.equals, which also
     * checks scale.
     */
    @ApiModelProperty("处方金额")
    private BigDecimal price;

    @ApiModelProperty("处方编号")
    private String presCode;

    @ApiModelProperty("医嘱开单时间")
    private Date xCreateTime;

    @ApiModelProperty("订单状态")
    private Integer orderStatus;

    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    public Date getxCreateTime() {
        return xCreateTime;
    }

    /**
     * Stores the given Date reference as passed, so later changes to that Date object show through
     * this field.
     */
    public void setxCreateTime(Date xCreateTime) {
        this.xCreateTime = xCreateTime;
    }

    public String getPresDoctorName() {
        return presDoctorName;
    }

    public String getPresDeptName() {
        return presDeptName;
    }

    public String getVerifyDeptName() {
        return verifyDeptName;
    }

    public String getPatientName() {
        return patientName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPresCode() {
        return presCode;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setPresDoctorName(String presDoctorName) {
        this.presDoctorName = presDoctorName;
    }

    public void setPresDeptName(String presDeptName) {
        this.presDeptName = presDeptName;
    }

    public void setVerifyDeptName(String verifyDeptName) {
        this.verifyDeptName = verifyDeptName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPresCode(String presCode) {
        this.presCode = presCode;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal without checking any field.
        if (o == this) return true;
        // instanceof is false for null, so a null argument returns false here.
        if (!(o instanceof ManageInspectionResultDTO)) return false;
        final ManageInspectionResultDTO other = (ManageInspectionResultDTO) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse to equal a base instance, and a.equals(b) stays consistent with b.equals(a).
        if (!other.canEqual((Object) this)) return false;
        final Object this$xId = this.getxId();
        final Object other$xId = other.getxId();
        // Null-safe test used for every field: two nulls count as equal, and one null against a
        // value does not.
        if (this$xId == null ? other$xId != null : !this$xId.equals(other$xId)) return false;
        final Object this$presDoctorName = this.getPresDoctorName();
        final Object other$presDoctorName = other.getPresDoctorName();
        if (this$presDoctorName == null ? other$presDoctorName != null : !this$presDoctorName.equals(other$presDoctorName))
            return false;
        final Object this$presDeptName = this.getPresDeptName();
        final Object other$presDeptName = other.getPresDeptName();
        if (this$presDeptName == null ? other$presDeptName != null : !this$presDeptName.equals(other$presDeptName))
            return false;
        final Object this$verifyDeptName = this.getVerifyDeptName();
        final Object other$verifyDeptName = other.getVerifyDeptName();
        if (this$verifyDeptName == null ? other$verifyDeptName != null : !this$verifyDeptName.equals(other$verifyDeptName))
            return false;
        final Object this$patientName = this.getPatientName();
        final Object other$patientName = other.getPatientName();
        if (this$patientName == null ? other$patientName != null : !this$patientName.equals(other$patientName))
            return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        // Scale matters here: a price of 1.0 and one of 1.00 make two otherwise identical rows
        // unequal.
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$presCode = this.getPresCode();
        final Object other$presCode = other.getPresCode();
        if (this$presCode == null ? other$presCode != null : !this$presCode.equals(other$presCode)) return false;
        final Object this$xCreateTime = this.getxCreateTime();
        final Object other$xCreateTime = other.getxCreateTime();
        if (this$xCreateTime == null ? other$xCreateTime != null : !this$xCreateTime.equals(other$xCreateTime))
            return false;
        final Object this$orderStatus = this.getOrderStatus();
        final Object other$orderStatus = other.getOrderStatus();
        if (this$orderStatus == null ? other$orderStatus != null : !this$orderStatus.equals(other$orderStatus))
            return false;
        return true;
    }

    /**
     * Overridden by subclasses that add fields; equals calls it on the other object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ManageInspectionResultDTO;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals: result = result * 59 + field hash, with 43
        // standing in for null. With xId and presDoctorName both null, the result goes 1*59+43 =
        // 102, then 102*59+43 = 6061. Overflow wraps silently, which still gives a consistent
        // hash.
        final int PRIME = 59;
        int result = 1;
        final Object $xId = this.getxId();
        result = result * PRIME + ($xId == null ? 43 : $xId.hashCode());
        final Object $presDoctorName = this.getPresDoctorName();
        result = result * PRIME + ($presDoctorName == null ? 43 : $presDoctorName.hashCode());
        final Object $presDeptName = this.getPresDeptName();
        result = result * PRIME + ($presDeptName == null ? 43 : $presDeptName.hashCode());
        final Object $verifyDeptName = this.getVerifyDeptName();
        result = result * PRIME + ($verifyDeptName == null ? 43 : $verifyDeptName.hashCode());
        final Object $patientName = this.getPatientName();
        result = result * PRIME + ($patientName == null ? 43 : $patientName.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $presCode = this.getPresCode();
        result = result * PRIME + ($presCode == null ? 43 : $presCode.hashCode());
        final Object $xCreateTime = this.getxCreateTime();
        result = result * PRIME + ($xCreateTime == null ? 43 : $xCreateTime.hashCode());
        final Object $orderStatus = this.getOrderStatus();
        result = result * PRIME + ($orderStatus == null ? 43 : $orderStatus.hashCode());
        return result;
    }

    /**
     * Lists the fields in declaration order, and null fields print as "null".
     */
    public String toString() {
        return "ManageInspectionResultDTO(xId=" + this.getxId() + ", presDoctorName=" + this.getPresDoctorName() + ", presDeptName=" + this.getPresDeptName() + ", verifyDeptName=" + this.getVerifyDeptName() + ", patientName=" + this.getPatientName() + ", price=" + this.getPrice() + ", presCode=" + this.getPresCode() + ", xCreateTime=" + this.getxCreateTime() + ", orderStatus=" + this.getOrderStatus() + ")";
    }
}
