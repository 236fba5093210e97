/*
 * Request body for an outpatient payment call, which JAXB reads from a root element named Request.
 * With FIELD access, JAXB binds the private fields directly instead of the Lombok-generated
 * getters and setters.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import lombok.Data;

@Data
@XmlRootElement(name = "Request")
@XmlAccessorType(XmlAccessType.FIELD)
public class OutReachPayReqVO {
    @XmlElement(name = "hisRegNo")
    private String hisRegNo;
    @XmlElement(name = "cardNo")
    private String cardNo;
    /**
     * Amounts stay as strings, exactly as they appear in the XML.
     */
    @XmlElement(name = "totalCost")
    private String totalCost;
    @XmlElement(name = "selfCost")
    private String selfCost;
    @XmlElement(name = "healCost")
    private String healCost;
    @XmlElement(name = "bankTransNO")
    private String bankTransNO;
    @XmlElement(name = "payMethod")
    private String payMethod;
    @XmlElement(name = "feeDate")
    private String feeDate;
    @XmlElement(name = "merID")
    private String merID;
    /**
     * The RecipeList child element is bound to one nested RecipeNoVo object.
     */
    @XmlElement(name = "RecipeList")
    private RecipeNoVo recipeNoVo;


}
