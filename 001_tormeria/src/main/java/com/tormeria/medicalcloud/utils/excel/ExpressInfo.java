/*
 * Maps one spreadsheet row about a medication order's payment, pharmacist audit, dispensing and
 * delivery through easypoi annotations. Each field is a column whose header comes from name and
 * whose position comes from orderNum, running 0 to 30 without gaps. Every value is a String, so
 * callers must format times, counts and amounts before filling a row.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates the getters and setters that easypoi uses to read and write each column, plus
 * equals, hashCode and toString over all fields.
 */
@Data
public class ExpressInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The row number is plain text supplied by the caller, since nothing in this class numbers
     * rows.
     */
    @Excel(name = "序号",orderNum = "0")
    private String id;

    /**
     * 医嘱单id
     */
    @Excel(name = "医嘱订单编号",orderNum = "1")
    private String orderId;

    /**
     * 医嘱时间
     */
    @Excel(name = "医嘱时间",orderNum = "2")
    private String mainTime;

    /**
     * 药品数量
     */
    @Excel(name = "药品数量",orderNum = "3")
    private String drugCount;

    /**
     * 患者姓名
     */
    @Excel(name = "患者姓名",orderNum = "4")
    private String patientName;

    /**
     * 诊断
     */
    @Excel(name = "诊断",orderNum = "5")
    private String diagnosis;

    /**
     * 就诊卡号
     */
    @Excel(name = "患者就诊卡号",orderNum = "6")
    private String patientNo;

    /**
     * 收件人
     */
    @Excel(name = "收件人",orderNum = "7")
    private String recipientUser;

    /**
     * 收件手机
     */
    @Excel(name = "收件电话",orderNum = "8")
    private String recipientPhone;

    /**
     * 收件地址
     */
    @Excel(name = "收件地址",orderNum = "9")
    private String recipientAddress;

    /**
     * 开单医生
     */
    @Excel(name = "开单医生",orderNum = "10")
    private String orderDoctorName;


    /**
     * 开单医生编号
     */
    @Excel(name = "开单医生工号",orderNum = "11")
    private String orderDoctorNo;

    /**
     * 开单医生联系方式
     */
    @Excel(name = "开单医生联系电话",orderNum = "12")
    private String orderDoctorPhone;

    @Excel(name = "处方数量",orderNum = "13")
    private String presCount;

    /**
     * 药品名称
     */
    @Excel(name = "药品名称",orderNum = "14")
    private String drugNames;

    /**
     * 药品金额
     */
    @Excel(name = "药品金额",orderNum = "15")
    private String drugPrice;

    @Excel(name = "支付方式",orderNum = "16")
    private String payMethod;

    @Excel(name = "交易流水号",orderNum = "17")
    private String dealSeq;

    @Excel(name = "物流订单号",orderNum = "18")
    private String expressNo;

    @Excel(name = "其他金额",orderNum = "19")
    private String otherPrice;

    @Excel(name = "支付订单号",orderNum = "20")
    private String orderSeq;

    /**
     * The auditing pharmacist's name, staff number and result sit in three adjacent columns, 21 to
     * 23.
     */
    @Excel(name = "审核药师",orderNum = "21")
    private String auditUser;

    @Excel(name = "审核药师工号",orderNum = "22")
    private String auditUserNo;

    @Excel(name = "审核结果",orderNum = "23")
    private String auditResult;

    @Excel(name = "调配操作人",orderNum = "24")
    private String provisUser;

    @Excel(name = "调配时间",orderNum = "25")
    private String provisTime;

    @Excel(name = "发货操作人",orderNum = "26")
    private String expressUser;

    @Excel(name = "发货时间",orderNum = "27")
    private String expressTime;

    /**
     * A second logistics-number column, separate from expressNo at position 18, so each must be
     * set on its own.
     */
    @Excel(name = "物流单号",orderNum = "28")
    private String expressNo2;

    @Excel(name = "物流收件员签收",orderNum = "29")
    private String signing;

    /**
     * This is the last column, at position 30, so a new field needs orderNum 31 to appear after
     * it.
     */
    @Excel(name = "取药时间",orderNum = "30")
    private String takeTime;


}
