/*
 * Lombok @Data generates accessors, equals, hashCode and toString for a fee summary that holds two
 * BigDecimal amounts and a list of OtherFeeData entries.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 查询处方信息 - 处方询价费用信息
 */
@Data
public class AskFeeData {

    /**
     * Both amounts start at BigDecimal.ZERO, so a new instance reports zero, not null, until a
     * setter runs.
     */
    @ApiModelProperty("\u603b\u4ef7")
    private BigDecimal totalPrice = BigDecimal.ZERO;

    @ApiModelProperty("\u5b9e\u4ed8/\u5408\u8ba1")
    private BigDecimal totalAmount = BigDecimal.ZERO;

    @ApiModelProperty("\u5176\u4ed6\u8d39\u7528")
    private List<OtherFeeData> otherFeeData;
}
