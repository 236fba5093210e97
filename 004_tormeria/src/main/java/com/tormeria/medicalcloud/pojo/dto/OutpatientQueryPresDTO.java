/*
 * Plain data holder for an outpatient prescription query, one row per prescription with its price
 * split into three BigDecimal parts; Lombok generates the getters, setters, equals, hashCode and
 * toString, and the Swagger annotations label each field.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description 门诊处方查询
 */
@Data
public class OutpatientQueryPresDTO {
    @ApiModelProperty("处方编码")
    private String presId;
    /**
     * Kept as text, unlike the Date payTime in OutpatientQueryResDTO.
     */
    @ApiModelProperty("处方支付时间")
    private String payTime;
    @ApiModelProperty("西药价格")
    private BigDecimal westernMedicinePrice;
    @ApiModelProperty("中成药价格")
    private BigDecimal chinesePatentMedicinePrice;
    @ApiModelProperty("草药价格")
    private BigDecimal herbalMedicinePrice;
    @ApiModelProperty("就诊id")
    private String admissionId;
}
