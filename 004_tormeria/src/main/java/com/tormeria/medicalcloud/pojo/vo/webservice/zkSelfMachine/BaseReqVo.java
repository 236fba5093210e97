/*
 * JAXB binds a ROOT element holding six text child elements to this request object, reading and
 * writing the fields directly; Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice.zkSelfMachine;

import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>
 * webervice 公共请求对象
 * </p>
 */
@XmlRootElement(name = "ROOT")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class BaseReqVo {

    /**
     * Because binding uses field access, OPSYSTEM binds here even though the Java name differs.
     */
    @XmlElement(name = "OPSYSTEM")
    private String posSystem;
    @XmlElement(name = "OPWINID")
    private String opWinid;
    @XmlElement(name = "OPTYPE")
    private String opType;
    @XmlElement(name = "OPIP")
    private String opIp;
    @XmlElement(name = "OPMANNO")
    private String opManno;
    @XmlElement(name = "OPMANNAME")
    private String opManName;
}
