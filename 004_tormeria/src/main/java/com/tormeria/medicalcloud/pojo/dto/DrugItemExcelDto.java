/*
 * Holds one drug item as a flat set of nullable fields with no logic of its own: hospital, names,
 * manufacturer and approval data, usage, price, coded attributes, and packing and measure units.
 * Most coded values come as a pair of an ID field and a name field, such as drugAttribute with
 * drugAttributeName. Nothing in the class links the two, so a pair matches only if the caller sets
 * both.
 */
package com.tormeria.medicalcloud.pojo.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field changes equality and the printed form. BigDecimal fields such as price are compared with
 * BigDecimal.equals, where 1.0 and 1.00 differ.
 */
@Data
public class DrugItemExcelDto {

    /** 诊疗项目ID */
    private String  drugItemId;

    /** 医院ID */
    private String  hospitalId;

    /** 医院名字 */
    private String  hospitalName;

    /** 通用名 */
    private String  commonName;

    /** 通用名编码 */
    private String  commonCode;

    /** 商品(产品)名 */
    private String  productName;

    /**
     * 药品别名
     */
    private String  drugAlias;
    /** 生产厂家 */
    private String  manufacturer;

    /**
     * 批准文号
     */
    private String  drugApprovalNumber;
    /** 条形码 */
    private String  drugBarCode;

    /** 剂型 */
    private String  dosageForm;

    /** 用法枚举ID */
    private String  usageId;

    /** 用法说明 */
    private String  usageDesc;

    /** 存储条件 */
    private String  storageConditions;

    /** 价格 */
    private BigDecimal price;

    /** 药品属性ID */
    private Integer drugAttribute;

    /**
     * 药品属性名称
     */
    private String  drugAttributeName;
    /**
     * 销售渠道ID
     */
    private Integer drugSaleChannel;

    /**
     * 销售渠道名称
     */
    private String  drugSaleChannelName;

    /** 标签ID */
    private Integer drugRemark;

    /**
     * 标签名
     */
    private String  drugRemarkName;

    /** 药品类型 */
    private Integer type;

    /**
     * 药品类型名
     */
    private String  typeName;

    /**
     * 药品性状
     */
    private String drugProperty;

    /**
     * 医保
     */
    private Integer insuranceType;

    /**
     * 医保名
     */
    private String  insuranceTypeName;

    /**
     * 特殊新型药类型
     */
    private Integer specialNewType;


    /**
     * 特殊新型药名
     */
    private String  specialNewTypeName;

    /** 药品规格 */
    private String  drugSpec;

    /** 包装总单位ID */
    private String  wholePackingUnitId;

    /**
     * 包装总单位名字
     */
    private String  wholePackingUnitName;

    /** 最小计费包装单位ID */
    private String  minBillPackingUnitId;

    /**
     * 包装名字
     */
    private String  minBillPackingUnitName;

    /**
     * 最小计费包装数量
     */
    private BigDecimal minBillPackingNum;

    /** 计量单位id */
    private String  measureUnitId;

    /**
     * 计量单位名字
     */
    private String  measureUnitName;

    /** 计量数量 */
    private BigDecimal  measureNum;

}
