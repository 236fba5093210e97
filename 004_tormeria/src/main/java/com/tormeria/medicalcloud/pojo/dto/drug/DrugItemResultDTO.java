/*
 * Flat drug item view returned to clients, with identifiers, name, batch number, whole-package
 * count and retail price.
 */
package com.tormeria.medicalcloud.pojo.dto.drug;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class DrugItemResultDTO {
    @ApiModelProperty(value = "药品项ID")
    private String drugId;
    @ApiModelProperty(value = "药品编号")
    private String commonCode;
    @ApiModelProperty(value = "药品名称")
    private String productName;
    @ApiModelProperty(value = "药品批号")
    private String productCode;
    @ApiModelProperty(value = "整包数量")
    private Integer wholePackingNum;
    /**
     * BigDecimal keeps the currency value exact and avoids binary floating-point rounding.
     */
    @ApiModelProperty(value = "零售价")
    private BigDecimal price;
}
