/*
 * Query parameters for finding drugs or cart contents; nothing here is validated, and the Integer
 * type may be null, so every field is optional as far as this class goes.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药品查询入参
 */
@Data
public class FindDrugListVo {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    /**
     * Sits beside appCode as the older organization code; both can be filled at once.
     */
    @ApiModelProperty(value = "机构编码（旧）")
    private String organCode;

    @ApiModelProperty(value = "医生ID")
    private String doctorId;

    @ApiModelProperty(value = "药品ID")
    private String drugId;

    @ApiModelProperty(value = "药品编码")
    private String drugCode;

    @ApiModelProperty(value = "药品别名")
    private String drugAlias;

    @ApiModelProperty(value = "医院名称")
    private String hospitalName;

    @ApiModelProperty(value = "购物车单号")
    private String orderNumber;

    @ApiModelProperty(value = "订单来源")
    private String orderSource;

    @ApiModelProperty(value = "药品类型")
    private Integer type;
}
