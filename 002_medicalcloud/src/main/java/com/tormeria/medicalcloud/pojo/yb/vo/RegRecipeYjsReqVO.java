package com.tormeria.medicalcloud.pojo.yb.vo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import lombok.Data;

/**
 * 挂号医保预结算入参
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class RegRecipeYjsReqVO {

    /**
     * 医院编码
     */
    @XmlElement(name = "HospitalCode")
    private String hospitalCode;

    /**
     * 患者标识
     */
    @XmlElement(name = "Pid")
    private String pid;

    /**
     * 证件号
     */
    @XmlElement(name = "CertNo")
    private String certNo;

    /**
     * 订单号
     */
    @XmlElement(name = "OrderNo")
    private String orderNo;

    /**
     * 挂号类型
     */
    @XmlElement(name = "RegType")
    private String regType;

    /**
     * 响应类型
     */
    @XmlElement(name = "ResponseType")
    private String responseType;
}
