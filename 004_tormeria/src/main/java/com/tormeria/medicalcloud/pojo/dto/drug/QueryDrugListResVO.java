/*
 * Binds a drug-list query response to XML through JAXB and to JSON through Jackson as a single
 * object tree. The root Response element carries a result code, a message and a body, and the body
 * holds a wrapped list of drug records. Because access is FIELD, JAXB reads and writes the fields
 * directly rather than the Lombok-generated accessors. NON_EMPTY on each class drops null and
 * empty values from JSON output.
 */
package com.tormeria.medicalcloud.pojo.dto.drug;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

/**
 * The XML root must be named exactly Response, capitalised unlike every child element, because
 * JAXB matches element names case-sensitively when unmarshalling.
 */
@XmlRootElement(name = "Response")
@XmlAccessorType(XmlAccessType.FIELD)
@FieldDefaults(level = AccessLevel.PRIVATE)
@Data
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class QueryDrugListResVO {
    @XmlElement(name = "resultCode")
    String resultCode;
    @XmlElement(name = "resultMsg")
    String resultMsg;
    /**
     * The body is its own nested element, so the result code and message can still be read when
     * the body element is absent and this field stays null.
     */
    @XmlElement(name = "body")
    BodyDTO body;


    @XmlRootElement(name = "body")
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @XmlAccessorType(XmlAccessType.FIELD)
    @Data
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY)
    public static class BodyDTO {
        /**
         * The wrapper writes one drugInfoList element that contains one drugInfo element per
         * record. In JSON, NON_EMPTY omits this property when the list is null or empty.
         */
        @XmlElementWrapper(name = "drugInfoList")
        @XmlElement(name = "drugInfo")
        private List<DrugInfoListDTO> drugInfos;
        /**
         * This root annotation only matters when the class is marshalled on its own; inside the
         * response, the element name comes from the field mapping above.
         */
        @XmlRootElement(name = "drugInfo")
        @FieldDefaults(level = AccessLevel.PRIVATE)
        @Data
        @XmlAccessorType(XmlAccessType.FIELD)
        @JsonInclude(value = JsonInclude.Include.NON_EMPTY)
        public static class DrugInfoListDTO {
            /**
             * Every record field is a String, prices and quantities included, so values pass
             * through binding unparsed and keep whatever formatting the XML carried.
             */
            @XmlElement(name = "drugName")
            private String drugName;
            @XmlElement(name = "productCode")
            private String productCode;
            @XmlElement(name = "commonName")
            private String commonName;
            @XmlElement(name = "commonCode")
            private String commonCode;
            @XmlElement(name = "wholePackingUnit")
            private String wholePackingUnit;
            @XmlElement(name = "minBillPackingUnitNum")
            private String minBillPackingUnitNum;
            @XmlElement(name = "minBillPackingUnit")
            private String minBillPackingUnit;
            @XmlElement(name = "measureUnit")
            private String measureUnit;
            @XmlElement(name = "measureNum")
            private String measureNum;
            @XmlElement(name = "manufacturer")
            private String manufacturer;

            @XmlElement(name = "drugSpec")
            private String drugSpec;
            @XmlElement(name = "drugType")
            private String drugType;
            @XmlElement(name = "dosageForm")
            private String dosageForm;
            @XmlElement(name = "socialSecurityClass")
            private String socialSecurityClass;
            @XmlElement(name = "storageConditions")
            private String storageConditions;
            @XmlElement(name = "drugAlias")
            private String drugAlias;
            @XmlElement(name = "price")
            private String price;
            @XmlElement(name = "usage")
            private String usage;
            @XmlElement(name = "status")
            private String status;
            @XmlElement(name = "qyt")
            private String qyt;
            @XmlElement(name = "drugAppprovalNumber")
            private String drugAppprovalNumber;
            @XmlElement(name = "drugProperty")
            private String drugProperty;
            @XmlElement(name = "isBaseDrug")
            private String isBaseDrug;
            @XmlElement(name = "isAntibiotics")
            private String isAntibiotics;
            @XmlElement(name = "medDrugCode")
            private String medDrugCode;
            @XmlElement(name = "medDrugName")
            private String medDrugName;
            @XmlElement(name = "medDrugSpec")
            private String medDrugSpec;
            @XmlElement(name = "storeName")
            private String storeName;
            @XmlElement(name = "storeCode")
            private String storeCode;


        }
    }

}
