/*
 * Query parameters for exam and lab items in a shopping cart, keyed by organization code (new and
 * old forms), cart number, item ID and an integer item type.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 检查检验购物车入参
 */
@Data
public class FindInspectionListVo {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "机构编码（旧）")
    private String organCode;

    @ApiModelProperty(value = "购物车单号")
    private String orderNumber;

    @ApiModelProperty(value = "项目ID")
    private String itemId;

    @ApiModelProperty(value = "项目类型")
    private Integer type;
}
