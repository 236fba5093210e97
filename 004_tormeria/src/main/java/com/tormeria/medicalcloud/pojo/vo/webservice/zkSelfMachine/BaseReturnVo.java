/*
 * JAXB binds a ROOT element with RETVAL, RETMSG and RETCODE text children to this response object
 * through its fields, and Lombok @Data generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice.zkSelfMachine;

import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>
 * webservice 返回基类
 * </p>
 */
@Data
@XmlRootElement(name = "ROOT")
@XmlAccessorType(XmlAccessType.FIELD)
public class BaseReturnVo {


    /**
     * A missing element leaves the field null.
     */
    @XmlElement(name = "RETVAL")
    private String retval;
    @XmlElement(name = "RETMSG")
    private String retmsg;
    @XmlElement(name = "RETCODE")
    private String retcode;
}
