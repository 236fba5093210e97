/*
 * JAXB binds this two-field reply to a root element named Response, reading the private fields
 * directly, while Lombok generates accessors, equals and hashCode.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@Data
@XmlRootElement(name = "Response")
@XmlAccessorType(XmlAccessType.FIELD)
public class OutReachResVO {
    @XmlElement(name = "ResultCode")
    private String resultCode;
    @XmlElement(name = "ResultContent")
    private String resultContent;
}
