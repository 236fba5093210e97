/*
 * Holds one drug item's details as plain mutable data. It covers identifiers for the item and its
 * hospital, names and codes, packaging and measurement units, and a BigDecimal price and
 * quantities. Several classifications are stored as an Integer code beside a String name. No logic
 * lives here: Lombok generates all accessors, so every read and write goes through getters and
 * setters, and nothing keeps a code field consistent with its name field.
 */
package com.tormeria.medicalcloud.pojo.bm.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class BMDrugItemResDto {
    /**
     * 药品项ID
     */
    private String  drugItemId;
    /**
     * 所属医院ID
     */
    private String  hospitalId;
    /**
     * 医院名称
     */
    private String hospitalName;

    /**
     * 药品通用名
     */
    private String  commonName;

    /**
     * 药品通用名编码
     */
    private String  commonCode;
    /**
     * 药品商品名
     */
    private String  productName;

    /**
     * 药品别名
     */
    private String  drugAlias;
    /** 生产厂商
     *
     */
    private String  manufacturer;
    /**
     * 药品批准文号
     */
    private String  drugApprovalNumber;
    /**
     * 药品条码
     */
    private String  drugBarCode;
    /** 药品剂型
     *
     */
    private String  dosageForm;

    /** 用法ID
     *
     */
    private String  usageId;
    /**
     * 用法说明
     */
    private String  usageDesc;
    /**
     储存条件
     **/
    private String  storageConditions;
    /**
     * 单价
     */
    private BigDecimal price;
    /**
     * 药品属性
     */
    private Integer drugAttribute;

    /**
     * 药品属性名称
     */
    private String drugAttributeName;

    /**
     * 销售渠道
     */
    private Integer drugSaleChannel;

    /**
     * 销售渠道名称
     */
    private String drugSaleChannelName;

    /**
     * 备注
     */
    private Integer drugRemark;

    /**
     * 备注名称
     */
    private String drugRemarkName;
    /**
     * 药物类型
     */
    private Integer type;

    /**
     * 类型名称
     */
    private String typeName;

    /**
     * 药品性质
     */
    private String drugProperty;
    /**
     * 保险类型
     */
    private Integer insuranceType;
    /**
     * 保险类型名称
     */
    private String insuranceTypeName;
    /**
     * 特殊新型标识
     */
    private Integer specialNewType;
    /**
     * 特殊新型名称
     */
    private String specialNewTypeName;
    /**
     *药品规格
     */
    private String drugSpec;
    /**
     * 整包装单位编号
     */
    private String wholePackingUnitId;

    /**
     * 整包装单位名称
     */
    private String wholePackingUnitName;

    /**
     * 最小销售包装单位编号
     */
    private String  minBillPackingUnitId;

    /**
     * 最小销售包装单位名称
     */
    private String  minBillPackingUnitName;
    /**
     * 最小销售包装数量
     */
    private BigDecimal  minBillPackingNum;
    /**
     * 计量单位编号
     */
    private String  measureUnitId;

    /**
     * 计量单位名称
     */
    private String  measureUnitName;

    /**
     * 计量数量
     */
    private BigDecimal measureNum;

    /**
     * 商品码
     */
    private String productCode;


}
