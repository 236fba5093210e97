/*
 * Response read from an UpdatePrescriptionStatus XML document, which returns the visit and
 * prescription serials along with an update result code.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The incoming XML tag must match the XmlElement name, UpdateResultCod, and not the field name. If
 * the names differ, updateResultCode stays null after unmarshalling.
 */
@Data
@XmlRootElement(name = "UpdatePrescriptionStatus")
@XmlAccessorType(XmlAccessType.FIELD)
public class DelPrescriptionRes {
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
     * 更新结果代码
     */
    @XmlElement(name = "UpdateResultCod")
    private String updateResultCode;

}
