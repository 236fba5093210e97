package com.tormeria.medicalcloud.pojo.yb.vo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * 处方医保结算出参
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class PresRecipeJsResVO {

    /**
     * 结算号
     */
    @XmlElement(name = "RealNo")
    private String realNo;
}
