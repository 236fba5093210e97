/*
 * Maps a store-list response to XML via JAXB and to JSON via Jackson: a result code, a message and
 * a body holding store records. The nested static classes give the body its element and list
 * structure.
 */
package com.tormeria.medicalcloud.pojo.dto.store;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * FIELD access makes JAXB bind the annotated private fields, not Lombok's public getters, so each
 * property is mapped once; NON_EMPTY leaves null or empty values out of the JSON.
 */
@Data
@XmlRootElement(name = "Response")
@XmlAccessorType(XmlAccessType.FIELD)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class QueryStoreListResVO   {

    @XmlElement(name = "resultCode")
    private String resultCode;
    /**
     * 消息
     */
    @XmlElement(name = "resultMsg")
    private String resultMsg;
    @XmlElement(name = "body")
    private BodyDTO body;

    @NoArgsConstructor
    @Data
    @XmlRootElement(name = "body")
    @XmlAccessorType(XmlAccessType.FIELD)
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public static class BodyDTO {
        /**
         * Written as one stroreInfoList element holding a repeated stroreInfo element per store; a
         * null list writes no wrapper in the XML.
         */
        @XmlElementWrapper(name = "stroreInfoList")
        @XmlElement(name = "stroreInfo")
        private List<StoreInfoListDTO> stroreInfo;

        @NoArgsConstructor
        @Data
        @XmlRootElement(name = "stroreInfo")
        @XmlAccessorType(XmlAccessType.FIELD)
        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        public static class StoreInfoListDTO {
            @XmlElement(name = "storeName")
            private String storeName;
            @XmlElement(name = "storeCode")
            private String storeCode;
            @XmlElement(name = "storeAddress")
            private String storeAddress;
            @XmlElement(name = "storeTelephone")
            private String storeTelephone;
            @XmlElement(name = "storeCompanyId")
            private String storeCompanyId;
            @XmlElement(name = "storeCompanyName")
            private String storeCompanyName;
        }
    }
}
