/*
 * One row of the logistics export: easypoi writes each @Excel field as a column headed by its
 * name, ordered by orderNum from 0 to 21, and Lombok's @Data supplies the getters it reads.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;

/**
 * 物流信息导出行
 */
@Data
public class LogisticInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @Excel(name = "序号", orderNum = "0")
    private String id;

    @Excel(name = "物流订单号", orderNum = "1")
    private String orderSeq;

    @Excel(name = "物流公司", orderNum = "2")
    private String logisticsName;

    @Excel(name = "医嘱单号", orderNum = "3")
    private String mainNO;

    /**
     * Hospital name and address get width 30; the other columns keep easypoi's default width.
     */
    @Excel(name = "医院名称", orderNum = "4", width = 30)
    private String hospitalName;

    @Excel(name = "开方医生", orderNum = "5")
    private String presDoctorName;

    @Excel(name = "医生电话", orderNum = "6")
    private String presDoctorPhone;

    @Excel(name = "患者姓名", orderNum = "7")
    private String patientName;

    @Excel(name = "患者编号", orderNum = "8")
    private String patientNo;

    @Excel(name = "寄件人", orderNum = "9")
    private String srcName;

    @Excel(name = "收件人", orderNum = "10")
    private String destName;

    @Excel(name = "收件人电话", orderNum = "11")
    private String destPhone;

    @Excel(name = "收件地址", orderNum = "12", width = 30)
    private String destAddress;

    /**
     * Count and both amounts are text, so they appear exactly as set, with no number formatting.
     */
    @Excel(name = "药品数量", orderNum = "13")
    private String count;

    @Excel(name = "物流费用", orderNum = "14")
    private String price;

    @Excel(name = "药品费用", orderNum = "15")
    private String otherPrice;

    @Excel(name = "状态", orderNum = "16")
    private String status;

    @Excel(name = "调配人", orderNum = "17")
    private String deployer;

    /**
     * Times are strings too, so whatever format the caller puts in is what the sheet shows.
     */
    @Excel(name = "调配时间", orderNum = "18")
    private String deployTime;

    @Excel(name = "发货人", orderNum = "19")
    private String sender;

    @Excel(name = "发货时间", orderNum = "20")
    private String sendTime;

    @Excel(name = "更新时间", orderNum = "21")
    private String updateTime;
}
