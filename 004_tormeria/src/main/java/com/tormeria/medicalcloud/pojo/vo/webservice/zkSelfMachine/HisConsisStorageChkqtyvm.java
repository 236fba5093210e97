/*
 * One stock row: dispensary, drug code and quantity, each bound by field to its own child element.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice.zkSelfMachine;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * There is no root element annotation, so the element name comes from the field that holds this
 * row, such as HIS_CONSIS_STORAGE_CHKQTYVW in InventoryResVo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class HisConsisStorageChkqtyvm {

    /**
     * 诊所编号
     */
    @XmlElement(name = "DISPENSARY")
    private String dispensary;

    /**
     * 药品代码
     */
    @XmlElement(name = "DRUG_CODE")
    private String drugCode;

    /**
     * 库存数量
     */
    @XmlElement(name = "QUANTITY")
    private String quantity;
}
