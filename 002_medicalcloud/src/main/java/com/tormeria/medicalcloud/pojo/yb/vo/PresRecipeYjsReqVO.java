package com.tormeria.medicalcloud.pojo.yb.vo;

import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * @Description 医保电子处方信息预结算接口参数
 **/
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class PresRecipeYjsReqVO {

    /**
     * 医院编码
     */
    @XmlElement(name = "HospitalCode")
    private String hospitalCode;

    /**
     * 请求方系统
     */
    @XmlElement(name = "Source")
    private String source;

    /**
     * 处方号
     */
    @XmlElement(name = "OrderNo")
    private String orderNo;

    /**
     * 扩展参数
     */
    @XmlElement(name = "ResponseType")
    private String responseType;

    /**
     * 就诊凭证编号
     */
    @XmlElement(name = "MdtrtCertNo")
    private String mdtrtCertNo;

    /**
     * 患者姓名
     */
    @XmlElement(name = "PsnName")
    private String psnName;

    /**
     * 开处方医生编码
     */
    @XmlElement(name = "OperCode")
    private String operCode;

    /**
     * 处方时间
     */
    @XmlElement(name = "OperTime")
    private String operTime;
}
