/*
 * Carries the diagnoses for a prescription check as a single DIAGNOSISES attribute on the
 * Diagnosises element nested in the CheckInput request.
 */
package com.tormeria.medicalcloud.pojo.dto.reasonableDrug;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * @Description 诊断对象
 */
@ApiModel("患者对象参数实体")
@XmlRootElement(name = "Diagnosises")
@XmlAccessorType(XmlAccessType.FIELD)
public class AuditMainDiagnosisReqVO {

    /**
     * Every diagnosis shares this one string. The class neither splits nor validates it, so
     * callers must do the joining themselves.
     */
    @ApiModelProperty("诊断 多个时以英文逗号或中文顿号分隔，例：肺炎、冠心病")
    @XmlAttribute(name = "DIAGNOSISES")
    private String diagnosises;

    public String getDiagnosises() {
        return diagnosises;
    }

    public void setDiagnosises(String diagnosises) {
        this.diagnosises = diagnosises;
    }
}
