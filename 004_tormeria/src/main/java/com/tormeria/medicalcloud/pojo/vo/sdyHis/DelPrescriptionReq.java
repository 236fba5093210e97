/*
 * Request sent as an UpdatePrescriptionStatus XML document, carrying the visit serial, the
 * prescription serial and the new prescription status, all as plain strings.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * DelPrescriptionRes uses this same root name, so the JAXB context chosen for the call decides
 * which class a document maps to.
 */
@Data
@XmlRootElement(name = "UpdatePrescriptionStatus")
@XmlAccessorType(XmlAccessType.FIELD)
public class DelPrescriptionReq {
    /**
     * 就诊流水号
     */
    @XmlElement(name = "HospitalId")
    private String hospitalId;

    /**
     * 处方业务流水号
     */
    @XmlElement(name = "PrescriptionId")
    private String prescriptionId;

    /**
     * 处方状态
     */
    @XmlElement(name = "PrescriptionStatus")
    private String prescriptionStatus;
}
