/*
 * Wraps a list of RecipeResVO records under a Request root element for JAXB.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

@XmlRootElement(name = "Request")
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class RecipeVO {

    /**
     * Each record is written as a repeated ResVOS element, and a null list writes none.
     */
    @XmlElement(name = "ResVOS")
    private List<RecipeResVO> resVOS;
}
