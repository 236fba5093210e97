/*
 * Stock query response: a ROOT element carrying a return code and a list of stock rows, all bound
 * field by field through JAXB.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice.zkSelfMachine;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@XmlRootElement(name = "ROOT")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class InventoryResVo {

    /**
     * 返回代码
     */
    @XmlElement(name = "RETCODE")
    private  String retcode;

    /**
     * Each stock row appears as a repeated HIS_CONSIS_STORAGE_CHKQTYVW element with no wrapper
     * element around the list.
     */
    @XmlElement(name = "HIS_CONSIS_STORAGE_CHKQTYVW")
    private List<HisConsisStorageChkqtyvm> hisConsisStorageChkqtyvm;
}
