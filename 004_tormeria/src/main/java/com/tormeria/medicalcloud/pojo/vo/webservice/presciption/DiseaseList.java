package com.tormeria.medicalcloud.pojo.vo.webservice.presciption;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * 诊断信息
 */
@Data
@XmlRootElement(name = "diseaseList")
@XmlAccessorType(XmlAccessType.FIELD)
public class DiseaseList {

    /***
     * 诊断类别  必填
     *
     * 1 西医 2 中医病 3 中医症候
     */
    @XmlElement(name = "diagType")
    private String diagType;

    /***
     * 主诊断标志  必填
     *
     * 0 否 1 是
     */
    @XmlElement(name = "maindiagFlag")
    private String maindiagFlag;

    /**
     * 诊断排序号 必填
     */
    @XmlElement(name = "diagSrtNo")
    private String diagSrtNo;


    /***
     * 诊断代码
     *
     * Type=1 为 ICD-10 编码
     *
     * Type=2/3 分别为中医疾病/症候编码
     */
    @XmlElement(name = "diagCode")
    private String diagCode;

    /***
     *  诊断名称
     *
     */
    @XmlElement(name = "diagName")
    private String diagName;

    /***
     * 诊断科室
     */
    @XmlElement(name = "diagDept")
    private String diagDept;
    /***
     * 诊断医生编号
     */
    @XmlElement(name = "diagDrNo")
    private String diagDrNo;

    /***
     * 诊断医生姓名
     */
    @XmlElement(name = "diagDrName")
    private String diagDrName;

    /***
     * 诊断时间
     * yyyy-MM-dd
     */
    @XmlElement(name = "diagTime")
    private String diagTime;
    /***
     * 中医病名编码
     */
    @XmlElement(name = "tcmDiseCode")
    private String tcmDiseCode;
    /***
     * 中医病名名称
     */
    @XmlElement(name = "tcmDiseName")
    private String tcmDiseName;
    /***
     * 中医症候编码
     */
    @XmlElement(name = "tcmsympCode")
    private String tcmsympCode;
    /***
     * 中医症候描述
     */
    @XmlElement(name = "tcmsymp")
    private String tcmsymp;


}
