package com.tormeria.medicalcloud.pojo.yb.vo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * 发票收费信息
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class InvoicChargeVO {

    /**
     * 确认标志
     */
    @XmlElement(name = "ConfirmFlag")
    private String confirmFlag;
}
