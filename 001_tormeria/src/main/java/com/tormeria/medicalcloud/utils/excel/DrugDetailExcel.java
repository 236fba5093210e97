/*
 * Maps one row of a prescription drug spreadsheet for EasyPOI: each annotated field becomes a
 * column headed by its @Excel name and placed by orderNum, from 0 to 24. Lombok's @Data generates
 * the getters and setters the library uses to read or fill each cell.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;

@Data
public class DrugDetailExcel implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialization identifier from being computed from the
     * class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * orderNum is given as a string, and each field here has its own position, so a new column
     * needs an unused number.
     */
    @Excel(name = "序号", orderNum = "0")
    private String id;

    @Excel(name = "处方编号", orderNum = "1")
    private String presCode;

    @Excel(name = "处方状态", orderNum = "2")
    private String itemStatus;

    @Excel(name = "患者姓名", orderNum = "3")
    private String patientName;

    @Excel(name = "性别", orderNum = "4")
    private String patientGender;

    @Excel(name = "年龄", orderNum = "5")
    private String patientAge;

    @Excel(name = "就诊卡号", orderNum = "6")
    private String patientNo;

    @Excel(name = "账号IF/手机号", orderNum = "7")
    private String patientPhone;

    @Excel(name = "身份证号", orderNum = "8")
    private String patientCredNo;

    @Excel(name = "医生姓名", orderNum = "9")
    private String presDoctorName;

    @Excel(name = "医生工号", orderNum = "10")
    private String presDoctorCode;

    @Excel(name = "医生电话", orderNum = "11")
    private String presDoctorPhone;

    @Excel(name = "所属医院", orderNum = "12")
    private String presOrganName;

    @Excel(name = "所属科室", orderNum = "13")
    private String presDeptName;

    /**
     * The date is a String, so it is written exactly as set, with no date formatting applied.
     */
    @Excel(name = "医嘱时间", orderNum = "14")
    private String recipeDate;

    @Excel(name = "药房", orderNum = "15")
    private String storeName;

    @Excel(name = "所属药商", orderNum = "16")
    private String pharmaceuticalCompanyName;

    @Excel(name = "药品名称", orderNum = "17")
    private String drugName;

    @Excel(name = "规格", orderNum = "18")
    private String drugSpec;

    @Excel(name = "生产企业", orderNum = "19")
    private String manufacturer;

    @Excel(name = "用法用量", orderNum = "20")
    private String drugUsage;

    @Excel(name = "数量", orderNum = "21")
    private String amount;

    /**
     * Quantity and prices are Strings, so any rounding or number formatting must be done before
     * they are set.
     */
    @Excel(name = "单价", orderNum = "22")
    private String unitPrice;

    @Excel(name = "总价", orderNum = "23")
    private String totalPrice;

    /**
     * Last column, at position 24.
     */
    @Excel(name = "微信支付业务单号", orderNum = "24")
    private String bankTradeNo;


}
