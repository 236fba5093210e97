/*
 * Describes a request to cancel an unpaid order, mapped to XML elements through JAXB. Field access
 * means the XmlElement names on the fields, not getters, decide the element names, so Lombok's
 * accessors add no extra elements.
 */
package com.tormeria.medicalcloud.pojo.yb.vo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * Every field is a String, so the booking time and the 0/1 self-pay flag are kept as text and are
 * not checked here.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class CancelUnpaidOrderReqVo {

    /**
     * 院区（分院）编码
     */
    @XmlElement(name = "HospitalCode")
    private String hospitalCode;
    /**
     * 服务变量,固定值
     */
    @XmlElement(name = "OperCode")
    private String operCode;
    /**
     * 记账时间yyyy-MM-dd hh:mm:ss
     */
    @XmlElement(name = "OperTime")

    private String operTime;
    /**
     * 患者信息串
     */
    @XmlElement(name = "PID")
    private String pid;
    /**
     * 订单号，调用支付服务时所传team_trade_no串
     */
    @XmlElement(name = "OrderNo")
    private String orderNo;
    /**
     * 自费标志，0→合作业务，1→自费
     */
    @XmlElement(name = "SelfFlag")
    private String selfFlag;
    /**
     * 医保业务管理码(门诊预挂号、门诊预结算业务获得)
     */
    @XmlElement(name = "OrderSn")
    private String orderSn;
    /**
     * 申请流水号调用挂号或预结算接口时，返回的申请流水号 
     */
    @XmlElement(name = "ApplyFlow")
    private String applyFlow;
}
