/*
 * Holds one row of the inspection order export as plain strings, each @Excel annotation giving the
 * column header while orderNum places the columns from 0 to 3: create time, order code, amount,
 * status.
 */
package com.tormeria.medicalcloud.pojo.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

/**
 * 检查检验订单管理导出vo
 */
public class ManageInspExportExcel {

  @Excel(name = "开单时间", orderNum = "0")
  private String xCreateTime;

  @Excel(name = "订单编号", orderNum = "1")
  private String presCode;

  /**
   * The amount is a String, so the sheet shows it exactly as it was set, with no number formatting
   * here.
   */
  @Excel(name = "金额", orderNum = "2")
  private String price;

  @Excel(name = "订单状态", orderNum = "3")
  private String orderStatusDesc;

  public String getxCreateTime() {
    return xCreateTime;
  }

  public void setxCreateTime(String xCreateTime) {
    this.xCreateTime = xCreateTime;
  }

  public String getPresCode() {
    return presCode;
  }

  public void setPresCode(String presCode) {
    this.presCode = presCode;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getOrderStatusDesc() {
    return orderStatusDesc;
  }

  public void setOrderStatusDesc(String orderStatusDesc) {
    this.orderStatusDesc = orderStatusDesc;
  }
}
