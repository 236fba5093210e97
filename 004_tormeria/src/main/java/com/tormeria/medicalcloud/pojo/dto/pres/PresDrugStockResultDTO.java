/*
 * Stock availability of one drug at a given pharmacy.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PresDrugStockResultDTO {
    @ApiModelProperty("药房ID")
    private String storeId;
    @ApiModelProperty("药品项ID")
    private String drugId;
    @ApiModelProperty("药品编号")
    private String commonCode;
    @ApiModelProperty("药品名称")
    private String productName;
    @ApiModelProperty("药品批号")
    private String productCode;
    /**
     * 1 means in stock and 0 means none; being boxed, it may also be null.
     */
    @ApiModelProperty("库存状态（1:有 0:没有）")
    private Integer stockStatus;
}
