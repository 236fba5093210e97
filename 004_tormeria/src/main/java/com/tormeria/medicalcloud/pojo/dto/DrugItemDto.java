/*
 * Carries one drug item's details as a response object: identity and naming codes, a chain of
 * packaging units with their conversion ratios, manufacturer and classification, store and organ
 * ownership, price, and flags for online/offline type and static distribution. Lombok's @Data
 * generates the accessors, equals and hashCode, while the Swagger annotations label the model and
 * several fields for the API docs. The explicit toString replaces the one @Data would generate, so
 * log output follows only the hand-written format below.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Describtion 药品详情返回对象
 */
@ApiModel("药品详情返回对象")
@Data
public class DrugItemDto {
    /**
     *商品编码
     */
    private String drugItemId;
    /**
     *药品规格
     */
    private String drugSpec;

    /**
     * 产品名
     */
    private String productName;

    /**
     * 产品编码
     */
    private String productCode;

    /**
     * 通用名
     */
    private String commonName;

    /**
     * 通用编码
     */
    private String commonCode;

    /**
     * 进货单位编码
     */
    private String stockPackingUnitId;

    /**
     * 最小独立包装单位（整）
     */
    private String wholePackingUnitId;

    /**
     * 最小独立包装单位数量（整）
     */
    private BigDecimal wholePackingNum;

    /**
     * 规格包装单位编码
     */
    private String specPackingUnitId;

    /**
     * 规格包装单位对应最小独立包装单位数量
     */
    private Integer specPackingNum;

    /**
     * 最小计费包装单位编码
     */
    private String minBillPackingUnitId;

    /**
     * 最小计费单位与规格包装单位的比率
     */
    private BigDecimal minBillPackingNum;

    /**
     * 最小计量单位编码
     */
    private String measureUnitId;

    /**
     * 最小计量单位与规格包装单位的比率
     */
    private BigDecimal measureNum;


    /**
     * 生产企业
     */
    private String manufacturer;

    /**
     * 剂型：字典：TB_Dose
     */
    private String dosageForm;

    /**
     * 医保类型
     */
    private String socialSecurityClass;

    /**
     * 存储条件
     */
    private String storageConditions;


    /**
     * 商家id
     */
    private String storeId;

    /**
     * 所属机构 :医院业务机构编码
     */
    private String organCode;

    /**
     * 规格别名
     */
    private List<String> drugAlias;

    /**
     * 价格
     */
    private BigDecimal price;

    /**
     * 默认推荐下拉用法
     */
    private String usageId;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 药商ID
     */
    @ApiModelProperty("药商ID")
    private String pharmaceuticalCompanyId;

    /**
     * 药商名称
     */
    @ApiModelProperty("药商名称")
    private String pharmaceuticalCompanyName;


    /**
     * 线上线下药品类型  0 线上 1 线下
     */
    @ApiModelProperty("线上线下药品类型 0 线上 1 线下")
    private Integer lineDrugType;

    /**
     * 是否送静配中心 0否 1是
     */
    @ApiModelProperty("是否送静配中心 0否 1是")
    private Integer isDistributionStatic;


    @Override
    public String toString() {
        return "DrugItemResVO{" +
            "drugItemId='" + drugItemId + '\'' +
            ", productName='" + productName + '\'' +
            ", productCode='" + productCode + '\'' +
            ", commonName='" + commonName + '\'' +
            ", commonCode='" + commonCode + '\'' +
            ", stockPackingUnitId='" + stockPackingUnitId + '\'' +
            ", wholePackingUnitId='" + wholePackingUnitId + '\'' +
            ", wholePackingNum=" + wholePackingNum +
            ", specPackingUnitId='" + specPackingUnitId + '\'' +
            ", specPackingNum=" + specPackingNum +
            ", minBillPackingUnitId='" + minBillPackingUnitId + '\'' +
            ", minBillPackingNum=" + minBillPackingNum +
            ", measureUnitId='" + measureUnitId + '\'' +
            ", measureNum=" + measureNum +
            ", manufacturer='" + manufacturer + '\'' +
            ", dosageForm='" + dosageForm + '\'' +
            ", socialSecurityClass='" + socialSecurityClass + '\'' +
            ", storageConditions='" + storageConditions + '\'' +
            ", storeId='" + storeId + '\'' +
            ", organCode='" + organCode + '\'' +
            ", drugAlias=" + drugAlias +
            ", price=" + price +
            ", usageId='" + usageId + '\'' +
            '}';
    }
}
