/*
 * Binds a RecipeList root element to a list of string identifiers through JAXB field access.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RecipeList")
@lombok.Data
public class RecipeNoVo {

    /**
     * Each string becomes its own repeated Recipeno element, with no wrapper element around them.
     */
    @XmlElement(name = "Recipeno")
    private List<String> hisRecipeNoList;


}
