/*
 * Drug dictionary request bound to XML with JAXB: each field maps directly to a child element of
 * ROOT, and Lombok @Data generates the accessors, equals, hashCode and toString. Operator and
 * channel headers sit beside a list of ConsisBasicDrugsvw entries, each written as its own
 * CONSIS_BASIC_DRUGSVW element with no wrapper.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice.zkSelfMachine;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * 药品字典请求体
 */
@XmlRootElement(name = "ROOT")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class DrugDictReqVo {

    /**
     * 渠道
     */
    @XmlElement(name = "OPSYSTEM")
    private String opsSystem;

    /**
     * 渠道号
     */
    @XmlElement(name = "OPWINID")
    private String opWinid;

    /**
     * Operation type, carried as raw text; no allowed values are checked here.
     */
    @XmlElement(name = "OPTYPE")
    private String opType;

    /**
     * Operator IP as a plain string, with no format check.
     */
    @XmlElement(name = "OPIP")
    private String opIp;

    /**
     * 操作人员编号
     */
    @XmlElement(name = "OPMANNO")
    private String opManno;

    /**
     * 操作人员名称
     */
    @XmlElement(name = "OPMANNAME")
    private String opManName;

    /**
     * 字典内容
     */
    @XmlElement(name = "CONSIS_BASIC_DRUGSVW")
    private List<ConsisBasicDrugsvw> consisBasicDrugsvw;


}
