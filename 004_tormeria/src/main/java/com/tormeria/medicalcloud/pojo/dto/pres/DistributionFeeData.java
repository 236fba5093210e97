/*
 * Same shape as AskFeeData: two BigDecimal amounts that default to zero, plus an OtherFeeData
 * list, with Lombok @Data generating accessors, equality and toString.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * @ClassName DistributionFeeData
 * @Description 查询处方信息 - 处方配送费用信息
 */
@Data
public class DistributionFeeData {

    @ApiModelProperty("\u603b\u4ef7")
    private BigDecimal totalPrice = BigDecimal.ZERO;

    @ApiModelProperty("\u5b9e\u4ed8/\u5408\u8ba1")
    private BigDecimal totalAmount = BigDecimal.ZERO;

    /**
     * The list has no initializer, so it is null until set, and callers that iterate it must check
     * for null first.
     */
    @ApiModelProperty("\u5176\u4ed6\u8d39\u7528")
    private List<OtherFeeData> otherFeeData;

}
