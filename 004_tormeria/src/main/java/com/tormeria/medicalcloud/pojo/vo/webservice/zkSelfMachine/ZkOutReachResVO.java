/*
 * Minimal reply under ROOT holding a result code and result text, both strings bound by field.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice.zkSelfMachine;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * InventoryResVo reads its code from RETCODE, but this class uses RESULTCODE, so the two responses
 * cannot share one mapping.
 */
@XmlRootElement(name = "ROOT")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class ZkOutReachResVO {
    /**
     * 返回代码
     */
    @XmlElement(name = "RESULTCODE")
    private String resultCode;

    /**
     * 返回信息
     */
    @XmlElement(name = "RESULTCONTENT")
    private String resultContent;

}
