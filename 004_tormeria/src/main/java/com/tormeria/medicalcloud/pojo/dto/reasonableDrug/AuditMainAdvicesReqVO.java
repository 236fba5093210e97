/*
 * Wraps a list of drug order lines in an XML root element named Advices, carrying prescription
 * type and remark as attributes.
 */
package com.tormeria.medicalcloud.pojo.dto.reasonableDrug;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Each list entry is marshalled as its own Advice child element, and a null list writes none.
 * PRESC_TYPE and PRESC_REMARK default to empty strings, so they appear as empty attributes unless
 * set to null.
 */
@Getter
@Setter
@ApiModel("药品集合实体对象")
@XmlRootElement(name = "Advices")
@XmlAccessorType(value= XmlAccessType.FIELD)
public class AuditMainAdvicesReqVO {
    /**
     * 药品集合对象
     */
    @XmlElement(name = "Advice")
    @ApiModelProperty("药品集合对象")
    private List<AuditMainAdviceReqVO> advice;
    /**
     * 处方类型
     * 0：西药/成药
     * 1：草药
     */
    @XmlAttribute(name = "PRESC_TYPE")
    @ApiModelProperty("处方类型 0：西药/成药1：草药")
    private String prescType="";
    /**
     * 处方备注
     */
    @XmlAttribute(name = "PRESC_REMARK")
    @ApiModelProperty("处方备注")
    private String prescRemark="";
}
