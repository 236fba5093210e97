/*
 * Extra exam and lab fees: a BigDecimal total plus line items, each with name, type, price and
 * quantity.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import java.util.List;
import lombok.Data;

/**
 * 检查检验其他费用-响应
 */
@Data
public class GetOtherFeeResVO {
    @ApiModelProperty(value = "总费用")
    private BigDecimal totalPrice;

    @ApiModelProperty(value = "费用明细")
    private List<ItemDto> items;

    /**
     * 费用明细
     */
    @Data
    public static class ItemDto {
        @ApiModelProperty(value = "项目名称")
        private String itemName;

        @ApiModelProperty(value = "项目类型")
        private String itemType;

        /**
         * Price and quantity are strings, so nothing here computes totalPrice from them or checks
         * that they agree.
         */
        @ApiModelProperty(value = "单价")
        private String price;

        @ApiModelProperty(value = "数量")
        private String sqty;
    }
}
