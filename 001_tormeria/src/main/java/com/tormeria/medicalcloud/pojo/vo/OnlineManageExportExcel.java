/*
 * Holds one row of the online prescription management spreadsheet export. Each of the fourteen
 * fields is tied by an easypoi @Excel annotation to a column header and a position, with orderNum
 * running from 0 to 13. Most columns are plain strings. The insurance flag and the prescription
 * status are Integer codes that their replace pairs turn into display labels during export. Four
 * columns show "-" when their value is null. equals, hashCode and toString all walk the same
 * fourteen fields in declaration order, so a field added to the class has to be added to all three
 * to stay consistent.
 */
package com.tormeria.medicalcloud.pojo.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

/**
 * 在线处方管理导出vo
 *
 */
public class OnlineManageExportExcel {

  /**
   * Column order in the sheet comes from orderNum, not from field order. The accessors keep the
   * lowercase x (getxCreateTime/setxCreateTime), so any code or tool that finds them by name must
   * use that exact spelling.
   */
  @Excel(name = "开方时间", orderNum = "0")
  private String xCreateTime;

  @Excel(name = "处方编号", orderNum = "1")
  private String presCode;

  /**
   * Each replace entry is written label_value, so on export a stored 1 is written as 医保 and a
   * stored 2 as 非医保.
   */
  @Excel(name = "是否医保", orderNum = "2",  replace = {"医保_1","非医保_2"})
  private Integer isMedicalInsLabel;

  @Excel(name = "开单医生", orderNum = "3")
  private  String presDoctorName;

  /**
   * The pair "-_null" makes easypoi write a dash when the value is null, so a prescription with no
   * order yet shows "-" instead of an empty cell.
   */
  @Excel(name = "订单申请时间", orderNum = "4", replace = "-_null")
  private String orderCreateTime;

  @Excel(name = "科室", orderNum = "5")
  private String presDeptName;

  @Excel(name = "审核医生", orderNum = "6")
  private String verifier;

  /**
   * Same null-to-dash rule as the order time, so an unreviewed prescription shows "-" in the
   * review-time column.
   */
  @Excel(name = "审方时间", orderNum = "7", replace = "-_null")
  private String verifyTime;

  @Excel(name = "患者", orderNum = "8")
  private String patientName;



  /**
   * A null pharmacy is written as "-" through the same replace pair.
   */
  @Excel(name = "药房", orderNum = "9", replace = "-_null")
  private String storeName;

  /**
   * A null supplier name is also written as "-".
   */
  @Excel(name = "药商", orderNum = "10", replace = "-_null")
  private String pharmaceuticalCompanyName;

  /**
   * Ten status codes are given labels through label_value pairs; for example 50 is written as 待审核,
   * 55 as 审核通过, 60 as 审核未通过 and 120 as 已完成. Any new status code needs its own pair added here
   * before the export will show it by name.
   */
  @Excel(name = "处方状态", orderNum = "11",  replace = {"已完成_120","待取药_85","待审核_50","审核未通过_60","审核通过_55","已失效_40","待支付药品费_59","医保待退款_102","待发货_90","已发货_100"})
  private Integer prescriptionStatus;

  /**
   * Price is a String, so the amount reaches the sheet as whatever text the caller formatted;
   * easypoi does no numeric formatting on it.
   */
  @Excel(name = "处方金额", orderNum = "12")
  private String price;

  @Excel(name = "药师拒方原因", orderNum = "13")
  private String verifyRemark;

  public String getxCreateTime() {
    return xCreateTime;
  }

  public void setxCreateTime(String xCreateTime) {
    this.xCreateTime = xCreateTime;
  }

  public String getPresCode() {
    return presCode;
  }

  public Integer getIsMedicalInsLabel() {
    return isMedicalInsLabel;
  }

  public String getPresDoctorName() {
    return presDoctorName;
  }

  public String getOrderCreateTime() {
    return orderCreateTime;
  }

  public String getPresDeptName() {
    return presDeptName;
  }

  public String getVerifier() {
    return verifier;
  }

  public String getVerifyTime() {
    return verifyTime;
  }

  public String getPatientName() {
    return patientName;
  }


  public String getStoreName() {
    return storeName;
  }

  public String getPharmaceuticalCompanyName() {
    return pharmaceuticalCompanyName;
  }

  public Integer getPrescriptionStatus() {
    return prescriptionStatus;
  }

  public String getPrice() {
    return price;
  }

  public String getVerifyRemark() {
    return verifyRemark;
  }

  public void setPresCode(String presCode) {
    this.presCode = presCode;
  }

  public void setIsMedicalInsLabel(Integer isMedicalInsLabel) {
    this.isMedicalInsLabel = isMedicalInsLabel;
  }

  public void setPresDoctorName(String presDoctorName) {
    this.presDoctorName = presDoctorName;
  }

  public void setOrderCreateTime(String orderCreateTime) {
    this.orderCreateTime = orderCreateTime;
  }

  public void setPresDeptName(String presDeptName) {
    this.presDeptName = presDeptName;
  }

  public void setVerifier(String verifier) {
    this.verifier = verifier;
  }

  public void setVerifyTime(String verifyTime) {
    this.verifyTime = verifyTime;
  }

  public void setPatientName(String patientName) {
    this.patientName = patientName;
  }


  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

  public void setPharmaceuticalCompanyName(String pharmaceuticalCompanyName) {
    this.pharmaceuticalCompanyName = pharmaceuticalCompanyName;
  }

  public void setPrescriptionStatus(Integer prescriptionStatus) {
    this.prescriptionStatus = prescriptionStatus;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setVerifyRemark(String verifyRemark) {
    this.verifyRemark = verifyRemark;
  }

  /**
   * Two rows are equal only when the other object is also this type, accepts this one through
   * canEqual, and matches on all fourteen fields. A null field equals only a null field. The
   * comparison returns false at the first field that differs.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof OnlineManageExportExcel)) {
      return false;
    } else {
      OnlineManageExportExcel other = (OnlineManageExportExcel)o;
      // The check is asked of the other object so that a subclass overriding canEqual can refuse
      // to equal a plain row, which keeps equality symmetric.
      if (!other.canEqual(this)) {
        return false;
      } else {
        Object this$xCreateTime = this.getxCreateTime();
        Object other$xCreateTime = other.getxCreateTime();
        if (this$xCreateTime == null) {
          if (other$xCreateTime != null) {
            return false;
          }
        } else if (!this$xCreateTime.equals(other$xCreateTime)) {
          return false;
        }

        Object this$presCode = this.getPresCode();
        Object other$presCode = other.getPresCode();
        if (this$presCode == null) {
          if (other$presCode != null) {
            return false;
          }
        } else if (!this$presCode.equals(other$presCode)) {
          return false;
        }

        Object this$isMedicalInsLabel = this.getIsMedicalInsLabel();
        Object other$isMedicalInsLabel = other.getIsMedicalInsLabel();
        if (this$isMedicalInsLabel == null) {
          if (other$isMedicalInsLabel != null) {
            return false;
          }
        } else if (!this$isMedicalInsLabel.equals(other$isMedicalInsLabel)) {
          return false;
        }

        Object this$presDoctorName = this.getPresDoctorName();
        Object other$presDoctorName = other.getPresDoctorName();
        if (this$presDoctorName == null) {
          if (other$presDoctorName != null) {
            return false;
          }
        } else if (!this$presDoctorName.equals(other$presDoctorName)) {
          return false;
        }

        Object this$orderCreateTime = this.getOrderCreateTime();
        Object other$orderCreateTime = other.getOrderCreateTime();
        if (this$orderCreateTime == null) {
          if (other$orderCreateTime != null) {
            return false;
          }
        } else if (!this$orderCreateTime.equals(other$orderCreateTime)) {
          return false;
        }

        Object this$presDeptName = this.getPresDeptName();
        Object other$presDeptName = other.getPresDeptName();
        if (this$presDeptName == null) {
          if (other$presDeptName != null) {
            return false;
          }
        } else if (!this$presDeptName.equals(other$presDeptName)) {
          return false;
        }

        Object this$verifier = this.getVerifier();
        Object other$verifier = other.getVerifier();
        if (this$verifier == null) {
          if (other$verifier != null) {
            return false;
          }
        } else if (!this$verifier.equals(other$verifier)) {
          return false;
        }

        Object this$verifyTime = this.getVerifyTime();
        Object other$verifyTime = other.getVerifyTime();
        if (this$verifyTime == null) {
          if (other$verifyTime != null) {
            return false;
          }
        } else if (!this$verifyTime.equals(other$verifyTime)) {
          return false;
        }

        Object this$patientName = this.getPatientName();
        Object other$patientName = other.getPatientName();
        if (this$patientName == null) {
          if (other$patientName != null) {
            return false;
          }
        } else if (!this$patientName.equals(other$patientName)) {
          return false;
        }

        Object this$storeName = this.getStoreName();
        Object other$storeName = other.getStoreName();
        if (this$storeName == null) {
          if (other$storeName != null) {
            return false;
          }
        } else if (!this$storeName.equals(other$storeName)) {
          return false;
        }

        Object this$pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        Object other$pharmaceuticalCompanyName = other.getPharmaceuticalCompanyName();
        if (this$pharmaceuticalCompanyName == null) {
          if (other$pharmaceuticalCompanyName != null) {
            return false;
          }
        } else if (!this$pharmaceuticalCompanyName.equals(other$pharmaceuticalCompanyName)) {
          return false;
        }

        Object this$prescriptionStatus = this.getPrescriptionStatus();
        Object other$prescriptionStatus = other.getPrescriptionStatus();
        if (this$prescriptionStatus == null) {
          if (other$prescriptionStatus != null) {
            return false;
          }
        } else if (!this$prescriptionStatus.equals(other$prescriptionStatus)) {
          return false;
        }

        Object this$price = this.getPrice();
        Object other$price = other.getPrice();
        if (this$price == null) {
          if (other$price != null) {
            return false;
          }
        } else if (!this$price.equals(other$price)) {
          return false;
        }

        Object this$verifyRemark = this.getVerifyRemark();
        Object other$verifyRemark = other.getVerifyRemark();
        if (this$verifyRemark == null) {
          if (other$verifyRemark != null) {
            return false;
          }
        } else if (!this$verifyRemark.equals(other$verifyRemark)) {
          return false;
        }

        return true;
      }
    }
  }

  /**
   * equals calls this on the argument. A subclass that adds fields can override it to return true
   * only for its own type.
   */
  protected boolean canEqual(Object other) {
    return other instanceof OnlineManageExportExcel;
  }

  /**
   * Folds the fields in the same order as equals: the running result is multiplied by 59 and then
   * the field's hash is added, or 43 for a null field. Equal rows therefore always get equal
   * hashes. Overflow past the int range simply wraps.
   */
  @Override
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    Object $xCreateTime = this.getxCreateTime();
    result = result * 59 + ($xCreateTime == null ? 43 : $xCreateTime.hashCode());
    Object $presCode = this.getPresCode();
    result = result * 59 + ($presCode == null ? 43 : $presCode.hashCode());
    Object $isMedicalInsLabel = this.getIsMedicalInsLabel();
    result = result * 59 + ($isMedicalInsLabel == null ? 43 : $isMedicalInsLabel.hashCode());
    Object $presDoctorName = this.getPresDoctorName();
    result = result * 59 + ($presDoctorName == null ? 43 : $presDoctorName.hashCode());
    Object $orderCreateTime = this.getOrderCreateTime();
    result = result * 59 + ($orderCreateTime == null ? 43 : $orderCreateTime.hashCode());
    Object $presDeptName = this.getPresDeptName();
    result = result * 59 + ($presDeptName == null ? 43 : $presDeptName.hashCode());
    Object $verifier = this.getVerifier();
    result = result * 59 + ($verifier == null ? 43 : $verifier.hashCode());
    Object $verifyTime = this.getVerifyTime();
    result = result * 59 + ($verifyTime == null ? 43 : $verifyTime.hashCode());
    Object $patientName = this.getPatientName();
    result = result * 59 + ($patientName == null ? 43 : $patientName.hashCode());
    Object $storeName = this.getStoreName();
    result = result * 59 + ($storeName == null ? 43 : $storeName.hashCode());
    Object $pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
    result = result * 59 + ($pharmaceuticalCompanyName == null ? 43 : $pharmaceuticalCompanyName.hashCode());
    Object $prescriptionStatus = this.getPrescriptionStatus();
    result = result * 59 + ($prescriptionStatus == null ? 43 : $prescriptionStatus.hashCode());
    Object $price = this.getPrice();
    result = result * 59 + ($price == null ? 43 : $price.hashCode());
    Object $verifyRemark = this.getVerifyRemark();
    result = result * 59 + ($verifyRemark == null ? 43 : $verifyRemark.hashCode());
    return result;
  }

  /**
   * Prints every field, including patient, doctor and reviewer names, and shows null values as the
   * text null.
   */
  @Override
  public String toString() {
    return "OnlineManageExportExcel(xCreateTime=" + this.getxCreateTime() + ", presCode=" + this.getPresCode() + ", isMedicalInsLabel=" + this.getIsMedicalInsLabel() + ", presDoctorName=" + this.getPresDoctorName() + ", orderCreateTime=" + this.getOrderCreateTime() + ", presDeptName=" + this.getPresDeptName() + ", verifier=" + this.getVerifier() + ", verifyTime=" + this.getVerifyTime() + ", patientName=" + this.getPatientName() + ", storeName=" + this.getStoreName() + ", pharmaceuticalCompanyName=" + this.getPharmaceuticalCompanyName() + ", prescriptionStatus=" + this.getPrescriptionStatus() + ", price=" + this.getPrice() + ", verifyRemark=" + this.getVerifyRemark() + ")";
  }


}
