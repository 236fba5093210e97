/*
 * Receives the CheckOutput XML reply, where each PresInfo child element is unmarshalled into one
 * AuditMainPresInfoResDTO, kept in document order.
 */
package com.tormeria.medicalcloud.pojo.dto.reasonableDrug;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * @Description 返回结果集合
 */

@XmlRootElement(name = "CheckOutput")
@XmlAccessorType(XmlAccessType.FIELD)
public class AuditMainCheckOutputResDTO {
    /**
     * The list starts null, and a reply with no PresInfo elements may leave it null, so callers
     * should check before iterating.
     */
    @XmlElement(name = "PresInfo")
    private List<AuditMainPresInfoResDTO> presInfoResDTOList;

    public List<AuditMainPresInfoResDTO> getPresInfoResDTOList() {
        return presInfoResDTOList;
    }

    public void setPresInfoResDTOList(List<AuditMainPresInfoResDTO> presInfoResDTOList) {
        this.presInfoResDTOList = presInfoResDTOList;
    }
}
