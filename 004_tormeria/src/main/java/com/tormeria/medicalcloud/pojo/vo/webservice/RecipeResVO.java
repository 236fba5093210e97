/*
 * Holds one recipe record of eleven string fields mapped by JAXB field access; with no root
 * element annotation, it serves as the element type of RecipeVO's list.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * All values, including the date and flag fields, stay plain strings, so nothing is parsed or
 * checked when the record is filled or marshalled.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class RecipeResVO {

    /**
     * Each field's XML name comes from its annotation rather than from the Java field name.
     */
    @XmlElement(name = "RecipeNo")
    private String recipeNo;
    /**
     * HisRegNo
     */
    @XmlElement(name = "HisRegNo")
    private String hisRegNo;
    /**
     * DeptCode
     */
    @XmlElement(name = "DeptCode")
    private String deptCode;
    /**
     * DeptName
     */
    @XmlElement(name = "DeptName")
    private String deptName;
    /**
     * DrugFlag
     */
    @XmlElement(name = "DrugFlag")
    private String drugFlag;
    /**
     * RecipeType
     */
    @XmlElement(name = "RecipeType")
    private String recipeType;
    /**
     * RecipeDate
     */
    @XmlElement(name = "RecipeDate")
    private String recipeDate;
    /**
     * ExpressFlag
     */
    @XmlElement(name = "ExpressFlag")
    private String expressFlag;
    /**
     * PayFlag
     */
    @XmlElement(name = "PayFlag")
    private String payFlag;
    /**
     * DocCode
     */
    @XmlElement(name = "DocCode")
    private String docCode;
    /**
     * DocName
     */
    @XmlElement(name = "DocName")
    private String docName;


}
