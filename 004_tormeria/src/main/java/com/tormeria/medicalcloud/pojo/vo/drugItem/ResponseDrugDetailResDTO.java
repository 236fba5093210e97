/*
 * Carries one drug's details as a flat set of String properties, and Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString. Swagger's @ApiModelProperty marks every
 * property as required, but that only shapes the generated API docs, since nothing in the class
 * checks the values. ResponseDrugDetaillistResDTO collects instances of this class in a list.
 */
package com.tormeria.medicalcloud.pojo.vo.drugItem;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 药品信息接收实体
 */
@Data
public class ResponseDrugDetailResDTO {
    
    
    @ApiModelProperty(value = "药品编码",required = true)
    private String drugId;
    
    @ApiModelProperty(value = "药品商品名称",required = true)
    private String drugName;
    
    @ApiModelProperty(value = "药品商品编码",required = true)
    private String productCode;
    
    @ApiModelProperty(value = "药品通用名名称",required = true)
    private String commonName;
    
    @ApiModelProperty(value = "药品通用名编码",required = true)
    private String commonCode;
    
    /**
     * These four packing and measure properties have an empty Swagger description, so the
     * generated API docs show them without a label.
     */
    @ApiModelProperty(value = "",required = true)
    private String wholePackingUnit;
    
    /**
     * This quantity is held as text, so a caller doing arithmetic must parse it and handle blank
     * or non-numeric input.
     */
    @ApiModelProperty(value = "",required = true)
    private String wholePackingNum;
    
    @ApiModelProperty(value = "",required = true)
    private String minBillPackingUnit;
    
    @ApiModelProperty(value = "",required = true)
    private String measureUnit;
    
    @ApiModelProperty(value = "",required = true)
    private String measureNum;
    
    @ApiModelProperty(value = "生产企业",required = true)
    private String  manufacturer;
    
    @ApiModelProperty(value = "药品规格",required = true)
    private String drugSpec;

    @ApiModelProperty(value = "药品规格",required = true)
    private String drugType;
    
    @ApiModelProperty(value = "剂型",required = true)
    private String dosageForm;
    
    @ApiModelProperty(value = "社保分类",required = true)
    private String socialSecurityClass;
    
    @ApiModelProperty(value = "贮存条件",required = true)
    private String storageConditions;
    
    @ApiModelProperty(value = "药品别名",required = true)
    private String drugAlias;
    
    /**
     * The price is a String rather than a number type, so no rounding happens here, and parsing
     * and formatting are left to the reader.
     */
    @ApiModelProperty(value = "药品价格",required = true)
    private String price;
    
    @ApiModelProperty(value = "药品用法",required = true)
    private String usages;
    
    @ApiModelProperty(value = "药品状态",required = true)
    private String status;
    
    /**
     * The stock level is also text, so a value such as "12" must be parsed before any numeric
     * comparison.
     */
    @ApiModelProperty(value = "药品库存",required = true)
    private String counts;
    
    @ApiModelProperty(value = "药品批准文号",required = true)
    private String drugAppprovalNumber;
    
    @ApiModelProperty(value = "药品性质",required = true)
    private String drugProperty;
    
    @ApiModelProperty(value = "国家基本药物标志",required = true)
    private String wetherBasicDrug;

    @ApiModelProperty(value = "药品规格",required = true)
    private String isAntimicrobial;
    
    @ApiModelProperty(value = "科室code",required = true)
    private String deptCode;
    
    @ApiModelProperty(value = "药品编码code",required = true)
    private String drugDeptCode;
}
