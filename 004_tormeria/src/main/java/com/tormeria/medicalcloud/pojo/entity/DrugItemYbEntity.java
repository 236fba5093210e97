/*
 * Holds one row of the medical-insurance standard drug catalogue as a plain data object. Lombok's
 * @Data generates its getters, setters and toString. @EqualsAndHashCode(callSuper = true) makes
 * equality and hashing also cover the fields inherited from BaseEntity. The Swagger annotations
 * only describe the fields for API documentation and do not change behaviour.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * <p>
 * 医保标准药品目录 实体类
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("医保标准药品目录")
public class DrugItemYbEntity extends BaseEntity {


    @ApiModelProperty("商品名")
    private String productName;

    @ApiModelProperty("药品商品编号")
    private String productCode;

    /**
     * Kept as a plain Integer code rather than an enum, so nothing here rejects values outside 1,
     * 2 and 3, and null means unset.
     */
    @ApiModelProperty("1西药2中成药3中药")
    private Integer type;

    @ApiModelProperty("通用名")
    private String commonName;

    @ApiModelProperty("药品通用名编码")
    private String commonCode;

    /**
     * Each packing level stores a unit ID here and a separate unit name field further down, and
     * nothing in this class keeps the two in step.
     */
    @ApiModelProperty("整包装单位ID")
    private String wholePackingUnitId;

    @ApiModelProperty("整包装数量")
    private BigDecimal wholePackingNum;

    @ApiModelProperty("规格包装单位ID")
    private String specPackingUnitId;

    @ApiModelProperty("规格包装数量")
    private Integer specPackingNum;

    @ApiModelProperty("最小计费包装单位ID")
    private String minBillPackingUnitId;

    @ApiModelProperty("最小计费包装数量")
    private BigDecimal minBillPackingNum;

    @ApiModelProperty("计量单位ID")
    private String measureUnitId;

    @ApiModelProperty("计量单位数量")
    private BigDecimal measureNum;

    @ApiModelProperty("生产企业")
    private String manufacturer;

    @ApiModelProperty("剂型")
    private String dosageForm;

    /**
     * Going by its description, 0 marks the row as deleted, but this class does not act on that
     * value.
     */
    @ApiModelProperty("删除标志 0 删除")
    private Integer status;

    @ApiModelProperty("药品规格")
    private String drugSpec;

    @ApiModelProperty("药品性质")
    private String drugProperty;

    @ApiModelProperty("药品批准文号")
    private String drugApprovalNumber;

    @ApiModelProperty("库存包装单位")
    private String stockPackingUnitName;

    @ApiModelProperty("整包装单位")
    private String wholePackingUnitName;

    @ApiModelProperty("规格包装单位")
    private String specPackingUnitName;

    @ApiModelProperty("最小计费包装单位")
    private String minBillPackingUnitName;

    @ApiModelProperty("计量单位")
    private String measureUnitName;

    @ApiModelProperty("特殊药品标识【STZS-新特药注射药】")
    private String specialDrugFlag;

    @ApiModelProperty("医保编码")
    private String medicalCode;

}
