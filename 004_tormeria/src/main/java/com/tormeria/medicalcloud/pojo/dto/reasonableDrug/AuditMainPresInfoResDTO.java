/*
 * Binds a PresInfo XML element in an audit result through JAXB. The DRUG_LO_NAME attribute fills
 * the drug name, and each CheckInfo child element becomes one entry in checkInfo. Because access
 * is FIELD, JAXB reads and writes the fields directly and does not go through these accessors, so
 * renaming a field changes nothing as long as its annotation name stays.
 */
package com.tormeria.medicalcloud.pojo.dto.reasonableDrug;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * @Description 合理用药审核结果 - 单个药品(PresInfo)
 */
@XmlRootElement(name = "PresInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class AuditMainPresInfoResDTO {
    /**
     * 药品名称
     */
    @XmlAttribute(name = "DRUG_LO_NAME")
    private String DRUG_LO_NAME;
    /**
     * 警示信息
     */
    @XmlElement(name = "CheckInfo")
    private List<AuditMainCheckInfoResDTO> checkInfo;

    public String getDRUG_LO_NAME() {
        return DRUG_LO_NAME;
    }

    public void setDRUG_LO_NAME(String DRUG_LO_NAME) {
        this.DRUG_LO_NAME = DRUG_LO_NAME;
    }

    /**
     * May be null when the element has no CheckInfo children, so check for null before iterating.
     */
    public List<AuditMainCheckInfoResDTO> getCheckInfo() {
        return checkInfo;
    }

    public void setCheckInfo(List<AuditMainCheckInfoResDTO> checkInfo) {
        this.checkInfo = checkInfo;
    }
}
