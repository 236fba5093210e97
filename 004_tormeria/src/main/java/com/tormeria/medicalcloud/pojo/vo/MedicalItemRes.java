/*
 * Holds one order item with its price, department, in/out flag, availability and type as plain
 * strings, for a Swagger-described API model. Objects start empty, and setters fill fields in any
 * order without validation. equals and hashCode both read the same eight fields through their
 * getters, so equal objects always hash alike. A field added later must go into both methods and
 * toString to keep that. Mutating a field after the object is stored as a hash key changes its
 * hash.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

public class MedicalItemRes {

  /**
   * The price is a string, so comparisons are textual and "3" differs from "3.00".
   */
  @ApiModelProperty(value = "金额")
  private String medicalItemPrice;

  @ApiModelProperty(value = "医嘱编码")
  private String orderCode;

  @ApiModelProperty(value = "科室编码")
  private String deptCode;

  /**
   * The flag is free text; no allowed values are enforced by this class.
   */
  @ApiModelProperty(value = "门诊住院标识")
  private String inoutFlag;

  @ApiModelProperty(value = "医嘱可用状态")
  private String available;

  @ApiModelProperty(value = "医嘱名称")
  private String orderName;

  @ApiModelProperty(value = "科室名称")
  private String deptName;

  /**
   * orderType has no ApiModelProperty, so the Swagger model gives it no description, but it still
   * counts in equals, hashCode and toString.
   */
  private String orderType;

  public String getMedicalItemPrice() {
    return medicalItemPrice;
  }

  public String getOrderCode() {
    return orderCode;
  }

  public String getDeptCode() {
    return deptCode;
  }

  public String getInoutFlag() {
    return inoutFlag;
  }

  public String getAvailable() {
    return available;
  }

  public String getOrderName() {
    return orderName;
  }

  public String getDeptName() {
    return deptName;
  }

  public String getOrderType() {
    return orderType;
  }

  /**
   * Setters store the value unchecked, null included.
   */
  public void setMedicalItemPrice(String medicalItemPrice) {
    this.medicalItemPrice = medicalItemPrice;
  }

  public void setOrderCode(String orderCode) {
    this.orderCode = orderCode;
  }

  public void setDeptCode(String deptCode) {
    this.deptCode = deptCode;
  }

  public void setInoutFlag(String inoutFlag) {
    this.inoutFlag = inoutFlag;
  }

  public void setAvailable(String available) {
    this.available = available;
  }

  public void setOrderName(String orderName) {
    this.orderName = orderName;
  }

  public void setDeptName(String deptName) {
    this.deptName = deptName;
  }

  public void setOrderType(String orderType) {
    this.orderType = orderType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof rejects null and any other type, so a different class with the same field values
    // is never equal.
    if (!(o instanceof MedicalItemRes)) {
      return false;
    }
    MedicalItemRes other = (MedicalItemRes) o;
    // The reverse canEqual check keeps equality symmetric if a subclass narrows canEqual.
    if (!other.canEqual(this)) {
      return false;
    }
    Object this$medicalItemPrice = getMedicalItemPrice();
    Object other$medicalItemPrice = other.getMedicalItemPrice();
    // Two nulls match; otherwise String.equals decides, and the first mismatching field ends the
    // comparison.
    if (this$medicalItemPrice == null ? other$medicalItemPrice != null : !this$medicalItemPrice.equals(other$medicalItemPrice)) {
      return false;
    }
    Object this$orderCode = getOrderCode();
    Object other$orderCode = other.getOrderCode();
    if (this$orderCode == null ? other$orderCode != null : !this$orderCode.equals(other$orderCode)) {
      return false;
    }
    Object this$deptCode = getDeptCode();
    Object other$deptCode = other.getDeptCode();
    if (this$deptCode == null ? other$deptCode != null : !this$deptCode.equals(other$deptCode)) {
      return false;
    }
    Object this$inoutFlag = getInoutFlag();
    Object other$inoutFlag = other.getInoutFlag();
    if (this$inoutFlag == null ? other$inoutFlag != null : !this$inoutFlag.equals(other$inoutFlag)) {
      return false;
    }
    Object this$available = getAvailable();
    Object other$available = other.getAvailable();
    if (this$available == null ? other$available != null : !this$available.equals(other$available)) {
      return false;
    }
    Object this$orderName = getOrderName();
    Object other$orderName = other.getOrderName();
    if (this$orderName == null ? other$orderName != null : !this$orderName.equals(other$orderName)) {
      return false;
    }
    Object this$deptName = getDeptName();
    Object other$deptName = other.getDeptName();
    if (this$deptName == null ? other$deptName != null : !this$deptName.equals(other$deptName)) {
      return false;
    }
    Object this$orderType = getOrderType();
    Object other$orderType = other.getOrderType();
    if (this$orderType == null ? other$orderType != null : !this$orderType.equals(other$orderType)) {
      return false;
    }
    return true;
  }

  /**
   * Overriding this in a subclass to test for its own type makes base instances compare unequal to
   * it.
   */
  protected boolean canEqual(Object other) {
    return other instanceof MedicalItemRes;
  }

  public int hashCode() {
    // For each of the eight fields the total becomes result*59 plus the field's hash, or 43 when
    // null. With medicalItemPrice "A" (hash 65) and orderCode null, the first two steps give
    // 59+65=124, then 124*59+43=7359; int overflow wraps around.
    final int PRIME = 59;
    int result = 1;
    Object $medicalItemPrice = getMedicalItemPrice();
    result = result * PRIME + ($medicalItemPrice == null ? 43 : $medicalItemPrice.hashCode());
    Object $orderCode = getOrderCode();
    result = result * PRIME + ($orderCode == null ? 43 : $orderCode.hashCode());
    Object $deptCode = getDeptCode();
    result = result * PRIME + ($deptCode == null ? 43 : $deptCode.hashCode());
    Object $inoutFlag = getInoutFlag();
    result = result * PRIME + ($inoutFlag == null ? 43 : $inoutFlag.hashCode());
    Object $available = getAvailable();
    result = result * PRIME + ($available == null ? 43 : $available.hashCode());
    Object $orderName = getOrderName();
    result = result * PRIME + ($orderName == null ? 43 : $orderName.hashCode());
    Object $deptName = getDeptName();
    result = result * PRIME + ($deptName == null ? 43 : $deptName.hashCode());
    Object $orderType = getOrderType();
    result = result * PRIME + ($orderType == null ? 43 : $orderType.hashCode());
    return result;
  }

  public String toString() {
    // Prints all eight fields in declaration order, showing null ones as "null".
    return "MedicalItemRes(medicalItemPrice=" + getMedicalItemPrice() + ", orderCode=" + getOrderCode() + ", deptCode=" + getDeptCode() + ", inoutFlag=" + getInoutFlag() + ", available=" + getAvailable() + ", orderName=" + getOrderName() + ", deptName=" + getDeptName() + ", orderType=" + getOrderType() + ")";
  }
}
