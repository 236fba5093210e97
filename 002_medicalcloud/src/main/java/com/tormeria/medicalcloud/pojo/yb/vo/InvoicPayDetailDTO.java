package com.tormeria.medicalcloud.pojo.yb.vo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * 发票支付明细查询入参
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class InvoicPayDetailDTO {

    /**
     * 医院编码
     */
    @XmlElement(name = "HospitalCode")
    private String hospitalCode;

    /**
     * 患者标识
     */
    @XmlElement(name = "PId")
    private String pId;

    /**
     * 患者ID
     */
    @XmlElement(name = "PatientId")
    private String patientId;

    /**
     * 发票号
     */
    @XmlElement(name = "Invono")
    private String invono;

    /**
     * 来源标记
     */
    @XmlElement(name = "Lybj")
    private String lybj;
}
