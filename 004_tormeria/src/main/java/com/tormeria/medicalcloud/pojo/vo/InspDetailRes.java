package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @desc 检验检查列表
 */
@Data
public class InspDetailRes {

    /**
     * 项目id
     */
    @ApiModelProperty(value = "项目id")
    private String xId;

    /**
     * 项目id
     */
    @ApiModelProperty(value = "项目id")
    private String itemId;

    /**
     * 项目名称
     */
    @ApiModelProperty(value = "项目名称")
    private String itemName;

    /**
     * 部位
     */
    @ApiModelProperty(value = "部位")
    private String part;

    /**
     * 执行科室
     */
    @ApiModelProperty(value = "执行科室")
    private String recDeptName;

    /**
     * 项目单价
     */
    @ApiModelProperty(value = "项目单价")
    private BigDecimal price;

    /**
     * 附加费金额
     */
    @ApiModelProperty(value = "附加费金额")
    private BigDecimal addItemPrice;

    /**
     * 订单状态
     */
    @ApiModelProperty(value = "订单状态")
    private Integer orderStatus;
}
