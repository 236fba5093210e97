package com.tormeria.medicalcloud.pojo.yb.vo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * 挂号医保结算出参
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class RegRecipeJsResVO {

    /**
     * 挂号流水号
     */
    @XmlElement(name = "RegisterSn")
    private String registerSn;
}
