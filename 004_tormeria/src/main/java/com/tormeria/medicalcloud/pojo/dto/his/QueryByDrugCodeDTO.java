/*
 * Carries the drug details returned by a HIS lookup by drug code, with Swagger descriptions for
 * the API documentation. Lombok @Data supplies the accessors, equals, hashCode and toString, and
 * unset fields stay null.
 */
package com.tormeria.medicalcloud.pojo.dto.his;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * his 根据药品编码查询的药品信息
 */
@Data
public class QueryByDrugCodeDTO {
    @ApiModelProperty("药品编码")
    private String drugCode;

    @ApiModelProperty("药品通用名称")
    private String commonName;

    @ApiModelProperty("规格说明")
    private String drugSpec;

    @ApiModelProperty("整包装单位")
    private String wholePackingUnit;

    @ApiModelProperty("最小计费包装单位")
    private String minBillPackingUnit;

    /**
     * BigDecimal keeps the packing count exact, unlike a double, so decimal quantities multiply
     * and compare without rounding drift.
     */
    @ApiModelProperty("最小计费包装数量")
    private BigDecimal minBillPackingNum;

    @ApiModelProperty("计量单位")
    private String measureUnit;

    @ApiModelProperty("计量单位数量")
    private BigDecimal measureNum;

    /**
     * Compare prices with compareTo rather than equals, because BigDecimal.equals also checks
     * scale, so 1.0 and 1.00 are not equal.
     */
    @ApiModelProperty("药品价格")
    private BigDecimal price;

    /**
     * Integer rather than int, so a missing type or stock stays null instead of reading as zero.
     */
    @ApiModelProperty("药品类型")
    private Integer type;

    @ApiModelProperty("库存数量")
    private Integer stock;

    @ApiModelProperty("生产企业")
    private String manufacturer;

    @ApiModelProperty("门诊拆零标识")
    private String mzSaleWay;

    /**
     * Unlike the numeric count fields above, this coefficient is a String, so it must be parsed
     * before any arithmetic.
     */
    @ApiModelProperty("拆零系数")
    private String packageQyt;

    @ApiModelProperty("库存默认剂量")
    private String dosage;

    @ApiModelProperty("剂型")
    private String drugFrom;

    @ApiModelProperty("用法编码")
    private String usageCode;

}
