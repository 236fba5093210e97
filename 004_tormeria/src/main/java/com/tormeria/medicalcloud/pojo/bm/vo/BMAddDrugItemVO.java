/*
 * Request body for adding a hospital drug item, checked with Bean Validation. Missing identity,
 * naming, pricing, classification and packaging fields are rejected before use. Swagger
 * annotations document some fields, and Lombok's @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.tormeria.medicalcloud.pojo.bm.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@Data
public class BMAddDrugItemVO {
    @ApiModelProperty(value = "机构编码")
    @NotEmpty(message = "appCode不能为空")
    private String appCode;

    @NotEmpty(message = "医院id不能为空")
    private String hospitalId;

    @NotEmpty(message = "医院名称不能为空")
    private String hospitalName;

    @ApiModelProperty(value = "通用名称")
    @NotEmpty(message = "通用名称不能为空")
    private String commonName;

    @ApiModelProperty(value = "药品自编码")
    @NotEmpty(message = "药品自编码不能为空")
    private String commonCode;

    @ApiModelProperty(value = "商品名")
    private String productName;

    /**
     * Swagger's required flag only affects the API docs; with no constraint here, a null or empty
     * alias list passes validation.
     */
    @ApiModelProperty(value = "药品别名",required = true)
    private List<String> drugAlias;

    @ApiModelProperty(value = "生产企业")
    @NotEmpty(message = "生产企业不能为空")
    private String manufacturer;

    @NotEmpty(message = "批准文号不能为空")
    private String drugApprovalNumber;

    /**
     * Neither barcode field has a constraint, so both may be null.
     */
    private List<String> drugBarCodeList;

    private String drugBarCodes;

    @ApiModelProperty(value = "剂型")
    private String dosageForm;

    @ApiModelProperty(value = "用法ID")
    private String usageId;

    @ApiModelProperty(value = "贮存条件")
    private String storageConditions;

    @ApiModelProperty(value = "药品价格",required = true)
    @NotNull(message = "零售价不能为空")
    private BigDecimal price;

    @NotNull(message = "药品所属不能为空")
    private Integer drugAttribute;

    @NotNull(message = "销售渠道不能为空")
    private Integer drugSaleChannel;

    @NotNull(message = "药品标识不能为空")
    private Integer drugRemark;

    @NotNull(message = "药品类别不能为空")
    private Integer type;

    @NotEmpty(message = "药品属性不能为空")
    private String drugProperty;

    /**
     * insuranceType and specialNewType are optional and may be null.
     */
    private Integer insuranceType;

    private Integer specialNewType;

    @ApiModelProperty(value = "药品规格")
    @NotEmpty(message = "药品规格不能为空")
    private String drugSpec;

    @ApiModelProperty(value = "整包装单位ID")
    @NotEmpty(message = "整包装单位不能为空")
    private String wholePackingUnitId;

    /**
     * This reuses the message from wholePackingUnitId, so the message text alone does not show
     * which of the two was missing; the packing and measure unit pairs below work the same way.
     */
    @NotEmpty(message = "整包装单位不能为空")
    private String wholePackingUnitName;

    @ApiModelProperty(value = "最小计费单位ID")
    @NotEmpty(message = "最小计费单位不能为空")
    private String minBillPackingUnitId;

    @NotEmpty(message = "最小计费单位不能为空")
    private String minBillPackingUnitName;

    /**
     * Like price, this is checked only for null, not for a positive value.
     */
    @ApiModelProperty(value = "整包数量")
    @NotNull(message = "整包数量不能为空")
    private BigDecimal minBillPackingNum;

    @ApiModelProperty(value = "计量单位ID")
    @NotEmpty(message = "计量单位不能为空")
    private String measureUnitId;

    @NotEmpty(message = "计量单位不能为空")
    private String measureUnitName;

    @ApiModelProperty(value = "计量单位数量")
    @NotNull(message = "计量单位数量不能为空")
    private BigDecimal measureNum;

    /**
     * Optional, so validation passes when it is absent.
     */
    @ApiModelProperty(value = "药品id")
    private String drugItemId;

    @ApiModelProperty(value = "医保编码")
    private String productCode;
}
