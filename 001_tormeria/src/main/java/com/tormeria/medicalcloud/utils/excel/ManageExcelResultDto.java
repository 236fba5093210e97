/*
 * Describes one row of a spreadsheet export through EasyPoi. Each @Excel field becomes a column:
 * the name text is its header, and orderNum, running 0 to 11, sets its position from left to
 * right. The class only carries values. Callers fill it through the setters and hand the filled
 * objects to the export.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class ManageExcelResultDto {

    /**
     * 医嘱时间
     */
    @Excel(name = "医嘱时间",orderNum = "0")
    private String xCreateTime;

    /**
     * 处方编号
     */
    @Excel(name = "处方编号",orderNum = "1")
    private String presId;

    /**
     * 订单状态
     */
    @Excel(name = "订单状态",orderNum = "2")
    private String itemStatus;

    /**
     * 开单医生
     */
    @Excel(name = "开单医生",orderNum = "3")
    private String presDoctorName;

    /**
     * 患者
     */
    @Excel(name = "患者",orderNum = "4")
    private String patientName;

    /**
     * 患者联系电话
     */
    @Excel(name = "患者联系电话",orderNum = "5")
    private String patientPhone;

    /**
     * 处方金额
     */
    @Excel(name = "处方金额",orderNum = "6")
    private BigDecimal price;

    /**
     * 支付时间
     */
    @Excel(name = "支付时间",orderNum = "7")
    private String payTime;

    /**
     * 交易流水号
     */
    @Excel(name = "交易流水号",orderNum = "8")
    private String dealSeq;

    /**
     * 支付订单号
     */
    @Excel(name = "支付订单号",orderNum = "9")
    private String orderSeq;

    /**
     * 药品名称
     */
    @Excel(name = "药品名称",orderNum = "10")
    private String drugName;

    /**
     * 支付方式
     */
    @Excel(name = "支付方式",orderNum = "11")
    private String medicareStatus;

    public String getxCreateTime() {
        return xCreateTime;
    }

    public void setxCreateTime(String xCreateTime) {
        this.xCreateTime = xCreateTime;
    }

    public String getPresId() {
        return presId;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public String getPresDoctorName() {
        return presDoctorName;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    /**
     * The amount is kept as a BigDecimal rather than text, unlike the other columns in this row.
     * It passes through here without rounding, so any scale it has comes from the caller.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getDealSeq() {
        return dealSeq;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getMedicareStatus() {
        return medicareStatus;
    }

    public void setPresId(String presId) {
        this.presId = presId;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setPresDoctorName(String presDoctorName) {
        this.presDoctorName = presDoctorName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setDealSeq(String dealSeq) {
        this.dealSeq = dealSeq;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    /**
     * The column header reads as a payment method, but the value stored is whatever string the
     * caller supplies. Nothing in this class maps a status code to a label.
     */
    public void setMedicareStatus(String medicareStatus) {
        this.medicareStatus = medicareStatus;
    }

    /**
     * 无参数的构造方法
     */
    public ManageExcelResultDto(){
    }
}
