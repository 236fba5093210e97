/*
 * JAXB maps one record's child elements onto these String fields by direct field access, and
 * Lombok @Data adds accessors, equals, hashCode and toString. With no @XmlRootElement, the class
 * cannot be marshalled as a document root and binds only as a nested element or wrapped in a
 * JAXBElement.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice.zkSelfMachine;

import lombok.Data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ConsisBasicDrugsvw {

    @XmlElement(name = "DRUG_CODE")
    private String drugCode;

    @XmlElement(name = "DRUG_NAME")
    private String drugName;

    @XmlElement(name = "TRADENAME")
    private String tradeName;

    @XmlElement(name = "ENGLISHNAME")
    private String englishName;

    @XmlElement(name = "PINYIN")
    private String pinyin;

    @XmlElement(name = "SORTTYPE1")
    private String sorttype1;

    @XmlElement(name = "SORTTYPE2")
    private String sorttype2;

    @XmlElement(name = "DRUG_SPEC")
    private String drugSpec;

    @XmlElement(name = "MINSPECS")
    private String minSpecs;

    @XmlElement(name = "UNIT")
    private String unit;

    @XmlElement(name = "MAXUNIT")
    private String maxUnit;

    @XmlElement(name = "MINUNIT")
    private String minUnit;

    @XmlElement(name = "DOSAGE")
    private String dosage;

    @XmlElement(name = "DOSAGEUNIT")
    private String dosageUnit;

    /**
     * Prices and conversion values are kept as unparsed text, exactly as received.
     */
    @XmlElement(name = "PRICE1")
    private String price1;

    @XmlElement(name = "CONVERTION1")
    private String convertion1;

    /**
     * This field binds to CONVERTION2 because the element name comes from the annotation, not from
     * the field name.
     */
    @XmlElement(name = "CONVERTION2")
    private String conbertion2;

    @XmlElement(name = "FIRM_ID")
    private String firmId;

    @XmlElement(name = "FIRM_NAME")
    private String firmName;

    @XmlElement(name = "PASSNO")
    private String passno;

    @XmlElement(name = "BARCODE")
    private String barCode;

    @XmlElement(name = "STORAGECONDITION")
    private String storageCondition;

    @XmlElement(name = "STORAGETYPE")
    private String storageType;

    /**
     * This field binds to ALLOWIND text, and an absent element leaves it null.
     */
    @XmlElement(name = "ALLOWIND")
    private String alloWind;

}
