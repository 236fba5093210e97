/*
 * Response with one drug's details: names, code, packing unit, maker, spec, exact BigDecimal unit
 * price, company name and an injection flag. No field has validation rules.
 */
package com.tormeria.medicalcloud.pojo.vo.drugItem;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class PatientChooseDrugResVo {

    /**
     * 通用名称
     */
    @ApiModelProperty(name = "药品通用名称")
    private String commonName;

    /**
     * 通用名编码
     */
    @ApiModelProperty(name = "药品通用名编码")
    private String commonCode;

    /**
     * 整包装单位
     */
    @ApiModelProperty(name = "整包装单位")
    private String wholePackingUnitName;

    /**
     * 生产企业
     */
    @ApiModelProperty(name = "生产企业")
    private String manufacturer;

    /**
     * 药品规格
     */
    @ApiModelProperty(name = "药品规格")
    private String drugSpec;

    /**
     * 单价
     */
    @ApiModelProperty(name = "单价")
    private BigDecimal price;

    /**
     * 药商名称
     */
    @ApiModelProperty(name = "药商名称")
    private String medicalCompany;

    @ApiModelProperty(name = "injectionDrugFlag", value = "新特药注射药标识")
    private boolean injectionDrugFlag;

}
