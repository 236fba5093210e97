/*
 * Holds the reply to a drug-list query against the central drug library, bound both ways to XML
 * and JSON. JAXB maps fields directly, not getters, to a root element named Response that carries
 * resultCode, resultMsg and a body. Jackson leaves out any null or empty value when writing JSON,
 * and Lombok generates the accessors, equals and hashCode. The nested BodyDTO wraps the repeated
 * drug entries, each read into a DrugInfoListDTO. Every leaf value is a String, so this class does
 * no parsing or range checking.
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

/**
 * -----------------------------------
 * 查询中心库药品列表 接口返回参数
 * -----------------------------------
 */

@Data
@XmlRootElement(name = "Response")
@XmlAccessorType(XmlAccessType.FIELD)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class QueryDrugListResVO {

    /**
     * 00表示成功,11表示新增失败，错误信息在resultMsg中
     */
    @XmlElement(name = "resultCode")
    private String resultCode;

    /**
     * 结果代码描述
     */
    @XmlElement(name = "resultMsg")
    private String resultMsg;

    /**
     * 返回报文体
     */
    @XmlElement(name = "body")
    private BodyDTO body;

    /**
     * Carries the element list in the shape body > drugInfoList > drugInfo, repeated. The wrapper
     * annotation means a reply with two drugs has two drugInfo elements inside a single
     * drugInfoList element, both ending up in drugInfos. Under NON_EMPTY, a null or empty
     * drugInfos is dropped from JSON output, so JSON readers see no drugInfos key at all rather
     * than an empty array.
     */
    @Data
    @XmlRootElement(name = "body")
    @XmlAccessorType(XmlAccessType.FIELD)
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY)
    public static class BodyDTO{
        /**
         * 数组
         */
        @XmlElementWrapper(name="drugInfoList")
        @XmlElement(name = "drugInfo")
        private List<DrugInfoListDTO> drugInfos;

        /**
         * Describes one drug entry, with every value kept as the raw text it arrived as. The
         * price, quantity and packing-unit factor therefore stay strings, and callers must parse
         * them. The drugType codes 1, 2 and 3 also stay strings, so comparisons must use "1"
         * rather than 1. Each XmlElement name must match the exchanged element exactly, including
         * qyt and drugAppprovalNumber as spelled. Renaming one of them stops that value from
         * binding, and the field is then silently left null.
         */
        @Data
        @XmlRootElement(name = "drugInfo")
        @XmlAccessorType(XmlAccessType.FIELD)
        @JsonInclude(value = JsonInclude.Include.NON_EMPTY)
        public static class DrugInfoListDTO{

            /**
             * 药品名称
             */
            @XmlElement(name = "drugName")
            private String drugName;

            /**
             * 厂家唯一编码（生产厂家提供）
             */
            @XmlElement(name = "productCode")
            private String productCode;

            /**
             * 通用名
             */
            @XmlElement(name = "commonName")
            private String commonName;

            /**
             * 通用名编码
             */
            @XmlElement(name = "commonCode")
            private String commonCode;

            /**
             * 整包装单位
             */
            @XmlElement(name = "wholePackingUnit")
            private String wholePackingUnit;

            /**
             * 最小销售包装单位系数
             */
            @XmlElement(name = "minBillPackingUnitNum")
            private String minBillPackingUnitNum;

            /**
             * 最小销售包装单位
             */
            @XmlElement(name = "minBillPackingUnit")
            private String minBillPackingUnit;

            /**
             * 计量单位
             */
            @XmlElement(name = "measureUnit")
            private String measureUnit;

            /**
             * 计量单位数量
             */
            @XmlElement(name = "measureNum")
            private String measureNum;

            /**
             * 生产厂家
             */
            @XmlElement(name = "manufacturer")
            private String manufacturer;

            /**
             * 药品规格
             */
            @XmlElement(name = "drugSpec")
            private String drugSpec;

            /**
             * 药品类型药品类型 1 西药； 2 中成药； 3 中草药
             */
            @XmlElement(name = "drugType")
            private String drugType;

            /**
             * 剂型
             */
            @XmlElement(name = "dosageForm")
            private String dosageForm;

            /**
             * 医保类目
             */
            @XmlElement(name = "socialSecurityClass")
            private String socialSecurityClass;

            /**
             * 贮藏条件
             */
            @XmlElement(name = "storageConditions")
            private String storageConditions;

            /**
             * 别名
             */
            @XmlElement(name = "drugAlias")
            private String drugAlias;

            /**
             * 药品价格
             */
            @XmlElement(name = "price")
            private String price;

            /**
             * 用法
             */
            @XmlElement(name = "usage")
            private String usage;

            /**
             * 状态
             */
            @XmlElement(name = "status")
            private String status;

            /**
             * 数量
             */
            @XmlElement(name = "qyt")
            private String qyt;

            /**
             * 批准文号
             */
            @XmlElement(name = "drugAppprovalNumber")
            private String drugAppprovalNumber;

            /**
             * 药品性质
             */
            @XmlElement(name = "drugProperty")
            private String drugProperty;

            /**
             * 是否是基本药物
             */
            @XmlElement(name = "isBaseDrug")
            private String isBaseDrug;

            /**
             * 是否是抗生素
             */
            @XmlElement(name = "isAntibiotics")
            private String isAntibiotics;

            /**
             * 中心的编码（配送平台与接种单位对照、管理的主要码）
             */
            @XmlElement(name = "medDrugCode")
            private String medDrugCode;

            /**
             * 中心的药品名称
             */
            @XmlElement(name = "medDrugName")
            private String medDrugName;

            /**
             * 中心的规格
             */
            @XmlElement(name = "medDrugSpec")
            private String medDrugSpec;

            /**
             * Maps the storeName element like the other fields. If a reply omits it, the field
             * stays null and is left out of JSON output, and an empty string is left out too.
             */
            @XmlElement(name = "storeName")
            private String storeName;

            /**
             * Pairs with storeName and follows the same mapping rules. It is a String, so any
             * leading zeros in a code survive the round trip unchanged.
             */
            @XmlElement(name = "storeCode")
            private String storeCode;


        }

    }

}
