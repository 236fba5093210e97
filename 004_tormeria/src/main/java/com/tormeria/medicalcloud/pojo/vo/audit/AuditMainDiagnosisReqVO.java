/*
 * Carries the diagnoses of a check request as a single DIAGNOSISES attribute on the Diagnosises
 * element.
 */
package com.tormeria.medicalcloud.pojo.vo.audit;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@ApiModel("患者对象参数实体")
@XmlRootElement(name = "Diagnosises")
@XmlAccessorType(XmlAccessType.FIELD)
public class AuditMainDiagnosisReqVO {

    /**
     * The separators stay inside the text; nothing here splits the string into separate diagnoses,
     * so the whole list travels as one attribute value.
     */
    @ApiModelProperty(value = "诊断 多个时以英文逗号或中文顿号分隔，例：肺炎、冠心病")
    @XmlAttribute(name = "DIAGNOSISES")
    private String diagnosises;


    public String getDiagnosises() {
        return diagnosises;
    }

    public void setDiagnosises(String diagnosises) {
        this.diagnosises = diagnosises;
    }
}
