/*
 * Drug entry that JAXB can map, with code, name, usage, quantity, days and frequency, all kept as
 * strings.
 */
package com.tormeria.medicalcloud.pojo.vo.icd;

import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Drugs")
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class DrugsNewVo {
    private String drugCode;

    private String drugName;

    private String drugUse;

    private String drugNum;

    private String drugDay;

    private String drugFrequence;
}
