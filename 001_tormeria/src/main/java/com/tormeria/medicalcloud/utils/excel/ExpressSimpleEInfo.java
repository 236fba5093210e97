/*
 * Defines one row of an Excel sheet of prescription delivery orders, exported or imported through
 * EasyPOI. Each annotated field becomes one column: `name` gives the Chinese header text, and
 * `orderNum` gives the column position. All 29 fields are Strings, so callers must format times,
 * counts and money before filling a row.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all 29 fields.
 */
@Data
public class ExpressSimpleEInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The orderNum values run from 0 to 28 with no gaps or repeats, so a new column needs either
     * the next number or renumbering of the columns after it.
     */
    @Excel(name = "序号", orderNum = "0")
    private String id;

    @Excel(name = "医嘱订单编号", orderNum = "1")
    private String orderId;

    @Excel(name = "医嘱时间", orderNum = "2")
    private String mainTime;

    @Excel(name = "药品数量", orderNum = "3")
    private String drugCount;

    @Excel(name = "诊断", orderNum = "4")
    private String diagnosis;

    @Excel(name = "患者就诊卡号", orderNum = "5")
    private String patientNo;

    @Excel(name = "收件人", orderNum = "6")
    private String recipientUser;

    @Excel(name = "收件电话", orderNum = "7")
    private String recipientPhone;

    @Excel(name = "收件地址", orderNum = "8")
    private String recipientAddress;

    @Excel(name = "开单医生", orderNum = "9")
    private String orderDoctorName;

    @Excel(name = "开单医生工号", orderNum = "10")
    private String orderDoctorNo;

    @Excel(name = "开单医生联系电话", orderNum = "11")
    private String orderDoctorPhone;

    @Excel(name = "处方数量", orderNum = "12")
    private String presCount;

    /**
     * Money is held as text, so the cell shows exactly the string the caller set.
     */
    @Excel(name = "药品金额", orderNum = "13")
    private String drugPrice;

    @Excel(name = "支付方式", orderNum = "14")
    private String payMethod;

    @Excel(name = "交易流水号", orderNum = "15")
    private String dealSeq;

    @Excel(name = "物流订单号", orderNum = "16")
    private String expressNo;

    @Excel(name = "其他金额", orderNum = "17")
    private String otherPrice;

    @Excel(name = "支付订单号", orderNum = "18")
    private String orderSeq;

    @Excel(name = "审核药师", orderNum = "19")
    private String auditUser;

    @Excel(name = "审核药师工号", orderNum = "20")
    private String auditUserNo;

    @Excel(name = "审核结果", orderNum = "21")
    private String auditResult;

    @Excel(name = "调配操作人", orderNum = "22")
    private String provisUser;

    @Excel(name = "调配时间", orderNum = "23")
    private String provisTime;

    @Excel(name = "发货操作人", orderNum = "24")
    private String expressUser;

    @Excel(name = "发货时间", orderNum = "25")
    private String expressTime;

    /**
     * This column is separate from expressNo at position 16, and each must be set on its own.
     */
    @Excel(name = "物流单号", orderNum = "26")
    private String expressNo2;

    @Excel(name = "物流收件员签收", orderNum = "27")
    private String signing;

    @Excel(name = "取药时间", orderNum = "28")
    private String takeTime;
}
