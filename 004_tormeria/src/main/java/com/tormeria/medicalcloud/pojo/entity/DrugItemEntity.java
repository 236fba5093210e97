/*
 * Holds one drug record as a plain data object: product and generic names and codes, several
 * packing levels each with a unit id, display name and count, plus price, manufacturer, pharmacy
 * and insurance attributes. Lombok generates the accessors, equals, hashCode and toString, so no
 * behaviour lives here.
 */
package com.tormeria.medicalcloud.pojo.entity;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DrugItemEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private Integer type;
    private String productName;   //名称
    private String productCode; //编码
    private String commonName; //通用名称
    private String commonCode; //通用名称code
    /**
     * Each packing level keeps its unit id here and its unit name separately below; nothing in
     * this class keeps the two in step.
     */
    private String stockPackingUnitId;
    private String wholePackingUnitId;
    /**
     * Counts mix types: specPackingNum is an Integer, while the other packing and measure counts
     * are BigDecimal and can hold fractions.
     */
    private BigDecimal wholePackingNum;
    private String specPackingUnitId;
    private Integer specPackingNum;
    private String minBillPackingUnitId;
    private BigDecimal minBillPackingNum;
    private String measureUnitId;
    private BigDecimal measureNum;
    private String manufacturer;
    private String dosageForm;
    private String socialSecurityClass;
    private String storageConditions;
    private Integer status;
    private String drugSpec;
    private String hospitalDrugSpec;
    private String appCode;
    private String drugProperty;//药品属性
    private BigDecimal price;
    private String stockPackingUnitName;
    private String wholePackingUnitName;
    private String specPackingUnitName;
    private String minBillPackingUnitName;
    private String measureUnitName;
    private String drugDeptCode;//科室代码
    /**
     * Stored as a String, so callers must parse it before doing arithmetic.
     */
    private String qyt;//数量
    private String hospitalId;
    private String hospitalName;
    private String drugApprovalNumber;//批准文号
    private String specialDrugFlag;//特殊药品类别
    private String ybCode;//医保编码
    private String isYbCirculation;//医保是否流通
    private String itemNameFull;//药品名称全称
    private String manufacturerFull;//生产厂家全称
    private String storeCode;//药房编码
    private String storeName;//药房名称
    private String drugAttribute;//药品属性
    private Integer drugRemark;//药品备注标识
    private Integer drugSaleChannel;//药品销售渠道
    private Integer specialNewType;//特殊药品类型
    private Integer insuranceType;//医保类型
}
