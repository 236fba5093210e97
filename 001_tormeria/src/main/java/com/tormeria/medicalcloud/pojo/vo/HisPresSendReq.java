/*
 * Describes the XML request body sent to the HIS for a prescription. With FIELD access, JAXB maps
 * each field straight to a child element of the Request root, and Lombok supplies the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@Data
@XmlRootElement(name = "Request")
@XmlAccessorType(XmlAccessType.FIELD)
public class HisPresSendReq {

    @XmlElement(name = "TradeCode")
    private String tradeCode;

    @XmlElement(name = "TransNO")
    private String TransNo;

    @XmlElement(name = "HISPatientID")
    private String hisPatientId;

    @XmlElement(name = "RegCode")
    private String regCode;

    /**
     * The wrapper writes one Items element holding one Item element per list entry; an empty list
     * gives an empty Items element.
     */
    @XmlElementWrapper(name = "Items")
    @XmlElement(name = "Item")
    private List<HisPresItemVo> items;

}
