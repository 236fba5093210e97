/*
 * Describes one item in a delivery by name, id, quantity, price, unit, remark and detail text,
 * with Lombok generating the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 物流配送物品详细信息
 */

@Data
public class ProductDetailVO {

    @ApiModelProperty(value = "物品名称")
    private String  productName;
    @ApiModelProperty(value = "物品ID")
    private Integer    productId;
    @ApiModelProperty(value = "物品数量")
    private Integer    productNum;
    /**
     * Held as an Integer, so the price cannot carry fractions; no currency unit is fixed here.
     */
    @ApiModelProperty(value = "物品价格")
    private Integer    productPrice;
    @ApiModelProperty(value = "物品单位")
    private String  productUnit;
    @ApiModelProperty(value = "备注")
    private String  productRemark;
    @ApiModelProperty(value = "详情")
    private String itemDetail;

}
