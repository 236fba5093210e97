/*
 * Binds one delivery log entry through JAXB field access, each XML element name matching its field
 * name, including the spelling of opertor.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * Also marked as a root element named item, so it can be marshalled alone as well as inside the
 * Request list; every value, even the operation time, stays a string, so JAXB does no date or
 * number conversion.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "item")
public class LogisticsVO {
    //处方单号
    @XmlElement(name = "prescribeNo")
    private String prescribeNo;
    //配送状态
    @XmlElement(name = "deliverStatus")
    private String deliverStatus;
    //配送状态描述
    @XmlElement(name = "deliverDescribe")
    private String deliverDescribe;
    //配送单号
    @XmlElement(name = "deliverNo")
    private String deliverNo;
    //承运人姓名
    @XmlElement(name = "deliverBy")
    private String deliverBy;
    //承运人电话
    @XmlElement(name = "phoneNumber")
    private String phoneNumber;
    //操作员
    @XmlElement(name = "opertor")
    private String opertor;
    //操作时间
    @XmlElement(name = "operationTime")
    private String operationTime;
    //接口唯一标识
    @XmlElement(name = "logSeq")
    private String logSeq;
}
