/*
 * Holds the fields of a drug item submitted for adding, with Swagger annotations that document
 * each field and one Bean Validation constraint. Lombok @Data generates getters, setters, equals,
 * hashCode and toString, so the class is plain mutable state with no logic.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class AddDrugItemVO {

    @ApiModelProperty("药品规格")
    private String drugSpec;

    /**
     * The required flag here and on the other fields only marks the API documentation; unlike
     * commonCode, nothing in this class rejects a null value.
     */
    @ApiModelProperty(value = "药品类型", required = true)
    private Integer type;

    @ApiModelProperty("药品id")
    private String drugItemId;

    @ApiModelProperty("商品名")
    private String productName;

    @ApiModelProperty("药品商品编号")
    private String productCode;

    @ApiModelProperty("通用名")
    private String commonName;

    @ApiModelProperty("药品通用名编码")
    @NotBlank(message = "药品通用名编码不能为空")
    private String commonCode;

    @ApiModelProperty(" 库存包装单位ID")
    private String stockPackingUnitId;

    @ApiModelProperty("整包装单位ID")
    private String wholePackingUnitId;

    @ApiModelProperty("整包装数量")
    private BigDecimal wholePackingNum;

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

    @ApiModelProperty("贮存条件")
    private String storageConditions;

    @ApiModelProperty("线上线下药品类型 0 线上 1 线下")
    private Integer lineDrugType;


    @ApiModelProperty("是否送静配中心 0否 1是")
    private Integer isDistributionStatic;

    @ApiModelProperty( value = "机构编码", required = true)
    private String appCode;

    /**
     * Has the same documentation label as appCode, but the two are separate fields.
     */
    @ApiModelProperty( value = "机构编码", required = true)
    private String organCode;


    @ApiModelProperty(value = "药品别名", required = true)
    private List<String> drugAlias;


    @ApiModelProperty(value = "药品价格", required = true)
    private BigDecimal price;


    @ApiModelProperty("用法ID")
    private String usageId;


    /**
     * A plain Integer, so values outside the documented 1 to 3 are accepted here.
     */
    @ApiModelProperty(value = "状态", required = true,example = "1-正常,2-缺货,3-停售")
    private Integer status;

    @ApiModelProperty("药商ID")
    private String pharmaceuticalCompanyId;
}
