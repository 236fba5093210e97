/*
 * Carries the same ten string fields as MedicalItemAddRes in a separate type, with getters,
 * setters, value-based equals and hashCode, and a text form. Nothing validates or converts the
 * fields: setters store whatever they are given, and a new object starts with all of them null.
 * equals and hashCode both read the same ten fields through their getters, so equal objects always
 * hash alike. Because the fields are mutable, changing one while the object is held in a
 * hash-based collection changes its hash.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 耗材，采血费以及医嘱项目信息
 */
public class MedicalItemAddResVo {

  /**
   * Money values are strings, so no numeric rules apply: "5" and "5.0" are different values for
   * equals and hashCode.
   */
  @ApiModelProperty(value = "耗材收费金额")
  private String amount;

  @ApiModelProperty(value = "耗材收费单位")
  private String unitPrice;

  @ApiModelProperty(value = "医嘱编码")
  private String orderCode;

  @ApiModelProperty(value = "耗材收费项目编码")
  private String chargeCode;

  @ApiModelProperty(value = "耗材收费项目名称")
  private String chargeName;

  @ApiModelProperty(value = "医嘱可用状态")
  private String available;

  @ApiModelProperty(value = "医嘱名称")
  private String orderName;

  /**
   * cxf has no ApiModelProperty, so the Swagger model describes it with nothing, yet it counts in
   * equality, hashing and toString like every other field.
   */
  private String cxf;

  @ApiModelProperty(value = "采血费名称")
  private String cxfName;

  @ApiModelProperty(value = "采血费单价")
  private String cxfPrice;

  public String getAmount() {
    return amount;
  }

  public String getUnitPrice() {
    return unitPrice;
  }

  public String getOrderCode() {
    return orderCode;
  }

  public String getChargeCode() {
    return chargeCode;
  }

  public String getChargeName() {
    return chargeName;
  }

  public String getAvailable() {
    return available;
  }

  public String getOrderName() {
    return orderName;
  }

  public String getCxf() {
    return cxf;
  }

  public String getCxfName() {
    return cxfName;
  }

  public String getCxfPrice() {
    return cxfPrice;
  }

  /**
   * Setters accept null and perform no checks; a null field is treated as equal only to another
   * null in equals.
   */
  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setUnitPrice(String unitPrice) {
    this.unitPrice = unitPrice;
  }

  public void setOrderCode(String orderCode) {
    this.orderCode = orderCode;
  }

  public void setChargeCode(String chargeCode) {
    this.chargeCode = chargeCode;
  }

  public void setChargeName(String chargeName) {
    this.chargeName = chargeName;
  }

  public void setAvailable(String available) {
    this.available = available;
  }

  public void setOrderName(String orderName) {
    this.orderName = orderName;
  }

  public void setCxf(String cxf) {
    this.cxf = cxf;
  }

  public void setCxfName(String cxfName) {
    this.cxfName = cxfName;
  }

  public void setCxfPrice(String cxfPrice) {
    this.cxfPrice = cxfPrice;
  }

  @Override
  public boolean equals(Object o) {
    // A reference compared with itself returns true before any field is read.
    if (o == this) {
      return true;
    }
    // Null fails the instanceof check, and a MedicalItemAddRes with the same values is rejected
    // here because only this exact type, or a subclass, passes.
    if (!(o instanceof MedicalItemAddResVo)) {
      return false;
    }
    MedicalItemAddResVo other = (MedicalItemAddResVo) o;
    // The reverse canEqual call stops a subclass that narrows canEqual from being equal to a base
    // instance in one direction only.
    if (!other.canEqual(this)) {
      return false;
    }
    Object this$amount = getAmount();
    Object other$amount = other.getAmount();
    // Both-null counts as a match; otherwise String.equals decides, and the method returns at the
    // first field that differs.
    if (this$amount == null ? other$amount != null : !this$amount.equals(other$amount)) {
      return false;
    }
    Object this$unitPrice = getUnitPrice();
    Object other$unitPrice = other.getUnitPrice();
    if (this$unitPrice == null ? other$unitPrice != null : !this$unitPrice.equals(other$unitPrice)) {
      return false;
    }
    Object this$orderCode = getOrderCode();
    Object other$orderCode = other.getOrderCode();
    if (this$orderCode == null ? other$orderCode != null : !this$orderCode.equals(other$orderCode)) {
      return false;
    }
    Object this$chargeCode = getChargeCode();
    Object other$chargeCode = other.getChargeCode();
    if (this$chargeCode == null ? other$chargeCode != null : !this$chargeCode.equals(other$chargeCode)) {
      return false;
    }
    Object this$chargeName = getChargeName();
    Object other$chargeName = other.getChargeName();
    if (this$chargeName == null ? other$chargeName != null : !this$chargeName.equals(other$chargeName)) {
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
    Object this$cxf = getCxf();
    Object other$cxf = other.getCxf();
    if (this$cxf == null ? other$cxf != null : !this$cxf.equals(other$cxf)) {
      return false;
    }
    Object this$cxfName = getCxfName();
    Object other$cxfName = other.getCxfName();
    if (this$cxfName == null ? other$cxfName != null : !this$cxfName.equals(other$cxfName)) {
      return false;
    }
    Object this$cxfPrice = getCxfPrice();
    Object other$cxfPrice = other.getCxfPrice();
    if (this$cxfPrice == null ? other$cxfPrice != null : !this$cxfPrice.equals(other$cxfPrice)) {
      return false;
    }
    return true;
  }

  /**
   * equals calls this on the other object, so a subclass overriding it can make base instances
   * compare unequal to it.
   */
  protected boolean canEqual(Object other) {
    return other instanceof MedicalItemAddResVo;
  }

  public int hashCode() {
    // Each of the ten fields folds in as result*59 plus its hash, with 43 standing for null. For
    // example, with all fields null the first two steps give 1*59+43=102, then 102*59+43=6061;
    // overflow wraps as int arithmetic does.
    final int PRIME = 59;
    int result = 1;
    Object $amount = getAmount();
    result = result * PRIME + ($amount == null ? 43 : $amount.hashCode());
    Object $unitPrice = getUnitPrice();
    result = result * PRIME + ($unitPrice == null ? 43 : $unitPrice.hashCode());
    Object $orderCode = getOrderCode();
    result = result * PRIME + ($orderCode == null ? 43 : $orderCode.hashCode());
    Object $chargeCode = getChargeCode();
    result = result * PRIME + ($chargeCode == null ? 43 : $chargeCode.hashCode());
    Object $chargeName = getChargeName();
    result = result * PRIME + ($chargeName == null ? 43 : $chargeName.hashCode());
    Object $available = getAvailable();
    result = result * PRIME + ($available == null ? 43 : $available.hashCode());
    Object $orderName = getOrderName();
    result = result * PRIME + ($orderName == null ? 43 : $orderName.hashCode());
    Object $cxf = getCxf();
    result = result * PRIME + ($cxf == null ? 43 : $cxf.hashCode());
    Object $cxfName = getCxfName();
    result = result * PRIME + ($cxfName == null ? 43 : $cxfName.hashCode());
    Object $cxfPrice = getCxfPrice();
    result = result * PRIME + ($cxfPrice == null ? 43 : $cxfPrice.hashCode());
    return result;
  }

  public String toString() {
    // Lists every field in declaration order, with null values printed as "null".
    return "MedicalItemAddResVo(amount=" + getAmount() + ", unitPrice=" + getUnitPrice() + ", orderCode=" + getOrderCode() + ", chargeCode=" + getChargeCode() + ", chargeName=" + getChargeName() + ", available=" + getAvailable() + ", orderName=" + getOrderName() + ", cxf=" + getCxf() + ", cxfName=" + getCxfName() + ", cxfPrice=" + getCxfPrice() + ")";
  }
}
