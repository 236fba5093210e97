/*
 * Describes one row of the prescription list export. EasyPoi turns every @Excel field into a
 * column, using its name text as the header and ordering the columns by orderNum from 0 to 10.
 * Every value, the amount included, is a String. Dates and money therefore arrive already
 * formatted by whoever fills the object, and the class only stores and returns them.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;

/**
 * @Description 导出处方信息字段类
 *
 */
@Data
public class PrescriptionInfo implements Serializable {
    /**
     * Fixed at 1, so serialized copies stay readable after fields are added or removed. A change
     * to the field layout that must break old streams needs a new value here.
     */
    private static final long serialVersionUID = 1L;

    /**
    * 医嘱时间
    */
    @Excel(name = "医嘱时间",orderNum = "0")
    private String createTime;
    /**
    * 医嘱编号
    */
    @Excel(name = "医嘱编号",orderNum = "1")
    private String presCode;
    /**
    * 开单医生
    */
    @Excel(name = "开单医生",orderNum = "2")
    private String presDoctorName;
    /**
    * 开单科室
    */
    @Excel(name = "开单科室",orderNum = "3")
    private String presDeptName;
    /**
    * 患者姓名
    */
    @Excel(name = "患者姓名",orderNum = "4")
    private String patientName;
    /**
    * 患者就诊卡号
    */
    @Excel(name = "患者就诊卡号",orderNum = "5")
    private String patientNo;
    /**
    * 最近更新时间
    */
    @Excel(name = "最近更新时间",orderNum = "6")
    private String lastUpdateTime;
    /**
    * 更新人
    */
    @Excel(name = "更新人",orderNum = "7")
    private String remarkUser;
    /**
    * 支付方式
    */
    @Excel(name = "支付方式",orderNum = "8")
    private String paymentType;
    /**
    * 处方金额
    */
    @Excel(name = "处方金额",orderNum = "9")
    private String price;
    /**
     * 订单状态
     */
    @Excel(name = "订单状态",orderNum = "10")
    private String itemStatus;

    public String getCreateTime() {
        return createTime;
    }

    public String getPresCode() {
        return presCode;
    }

    public String getPresDoctorName() {
        return presDoctorName;
    }

    public String getPresDeptName() {
        return presDeptName;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getRemarkUser() {
        return remarkUser;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Unlike the other export row type, price here is a String. The cell holds the text exactly as
     * set, so any numeric formatting must happen before setPrice is called.
     */
    public String getPrice() {
        return price;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPresCode(String presCode) {
        this.presCode = presCode;
    }

    public void setPresDoctorName(String presDoctorName) {
        this.presDoctorName = presDoctorName;
    }

    public void setPresDeptName(String presDeptName) {
        this.presDeptName = presDeptName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setRemarkUser(String remarkUser) {
        this.remarkUser = remarkUser;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * This is the last column, at orderNum 10. A column added after it needs orderNum 11 or higher
     * to stay to its right.
     */
    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    /**
     * 无参数的构造方法
     */
    public PrescriptionInfo() {
    }
}
