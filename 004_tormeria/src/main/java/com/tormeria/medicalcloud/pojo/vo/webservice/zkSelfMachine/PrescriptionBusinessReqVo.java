/*
 * Prescription query request: a ROOT element whose three string children, operation type,
 * dispensary and patient card, are mapped by field.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice.zkSelfMachine;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@XmlRootElement(name = "ROOT")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class PrescriptionBusinessReqVo {

    @XmlElement(name = "OPTYPE")
    private String opType;

    @XmlElement(name = "DISPENSARY")
    private String dispensary;

    /**
     * Patient card number is kept as text, and the mapping does not mark any of these elements as
     * required.
     */
    @XmlElement(name = "PATIENTCARD")
    private String patientCard;
}
