/*
 * Holds a prescription's drug entries for JAXB field-based XML binding, with the prescription type
 * and remark carried as attributes of the enclosing element.
 */
package com.tormeria.medicalcloud.pojo.vo.audit;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@ApiModel("药品集合实体对象")
@XmlRootElement(name = "Advices")
@XmlAccessorType(XmlAccessType.FIELD)
public class AuditMainAdvicesReqVO {

    /**
     * Written as repeated Advice elements directly under the enclosing element, with no wrapper
     * element around them; a null or empty list writes none.
     */
    @XmlElement(name = "Advice")
    @ApiModelProperty(value = "药品集合对象")
    private List<AuditMainAdviceReqVO> advice;

    /**
     * Prescription type and remark start as empty strings, so their attributes are still written,
     * empty, when no caller sets them, where a null value would make JAXB omit them.
     */
    @XmlAttribute(name = "PRESC_TYPE")
    @ApiModelProperty(value = "处方类型 0：西药/成药1：草药")
    private String prescType = "";

    @XmlAttribute(name = "PRESC_REMARK")
    @ApiModelProperty(value = "处方备注")
    private String prescRemark = "";

    public List<AuditMainAdviceReqVO> getAdvice() {
        return advice;
    }

    public String getPrescType() {
        return prescType;
    }

    public String getPrescRemark() {
        return prescRemark;
    }

    public void setAdvice(List<AuditMainAdviceReqVO> advice) {
        this.advice = advice;
    }

    public void setPrescType(String prescType) {
        this.prescType = prescType;
    }

    public void setPrescRemark(String prescRemark) {
        this.prescRemark = prescRemark;
    }
}
