/*
 * Prescription response with the same operator and channel headers under ROOT as DrugDictReqVo.
 * Its payload is instead a list of ConsisPrescMstvw records, each written as a repeated
 * CONSIS_PRESC_MSTVW element. Lombok @Data generates the accessors, while JAXB reads and writes
 * the fields directly.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice.zkSelfMachine;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@XmlRootElement(name = "ROOT")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class ZkBusinessResVo {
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
     * Operation type as text, matching the OPTYPE element of the requests.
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
     * 处方信息
     */
    @XmlElement(name = "CONSIS_PRESC_MSTVW")
    private List<ConsisPrescMstvw> consisPrescMstvw;
}
