/*
 * Describes one prescription within a multi-prescription response: its id, the medical order it
 * belongs to, its drug lines, its type and its item and total prices.
 */
package com.tormeria.medicalcloud.pojo.dto;

import com.tormeria.medicalcloud.pojo.dto.pres.DrugDetailData;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class MultiPrescriptionResDTO {

    @ApiModelProperty("处方号")
    private String presId;

    @ApiModelProperty("医嘱id")
    private String mainId;

    @ApiModelProperty("药品信息")
    private List<DrugDetailData> drugDetailData;

    /**
     * presType holds the numeric code and presTypeMsg its label; the generated setters are
     * independent, so both must be set to match.
     */
    @ApiModelProperty("处方类型 【1-西药 2-中成药 3-中药】")
    private Integer presType;

    @ApiModelProperty("处方类型信息 【西药 中成药 中药】")
    private String presTypeMsg;

    @ApiModelProperty("饮片剂量")
    private Integer drugAmount;

    @ApiModelProperty("处方项价格")
    private BigDecimal itemPrice;

    @ApiModelProperty("处方总价")
    private BigDecimal price;
}
