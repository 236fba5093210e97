/*
 * Holds one order's details for a logistics view; Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString, and the Swagger annotations describe each field.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description  订单详情
 */
@Data
public class OrderDetailVO {

    /**
     * Every field is a boxed Integer, so any value stays null until it is set.
     */
    @ApiModelProperty(value = "用户订单总金额（单位：分）")
    private Integer totalPrice;

    @ApiModelProperty(value = "物品类型 药品10")
    private Integer productType;

    @ApiModelProperty(value = "实收用户金额（单位：分）")
    private Integer userMoney;

    @ApiModelProperty(value = "实付商户金额（单位：分）")
    private Integer shopMoney;

    @ApiModelProperty(value = "物品重量（单位：克）")
    private Integer weightGram;

    @ApiModelProperty(value = "物品体积（单位：升）")
    private Integer volumeLitre;

    @ApiModelProperty(value = "商户收取的配送费（单位：分）")
    private Integer deliveryMoney;

    @ApiModelProperty(value = "物品个数")
    private Integer productNum;

    @ApiModelProperty(value = "物品种类个数")
    private Integer productTypeNum;

    /**
     * Each product in the order is held as a separate ProductDetailVO element.
     */
    @ApiModelProperty(value = "物品详情；数组结构")
    private List<ProductDetailVO> productDetail;

}
