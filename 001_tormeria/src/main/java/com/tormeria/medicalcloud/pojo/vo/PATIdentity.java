/*
 * Patient ID document: its number, type code and type description, bound to XML through JAXB.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class PATIdentity {
    @ApiModelProperty(name = "患者证件号")
    private String patIdentityNum;

    @ApiModelProperty(name = "患者证件类型code")
    private String patIdTypeCode;

    @ApiModelProperty(name = "患者证件类型描述")
    private String patIdTypeDesc;
}
