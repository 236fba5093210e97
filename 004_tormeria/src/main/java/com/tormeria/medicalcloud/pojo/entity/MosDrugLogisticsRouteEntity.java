package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * 物流路由
 */
@Data
public class MosDrugLogisticsRouteEntity {

    /**
     * 物流订单ID
     */
    @ApiModelProperty("物流订单ID")
    private Long logisticsOrderId;

    /**
     * 运单号
     */
    @ApiModelProperty("运单号")
    private String mailNo;

    /**
     * 路由操作码
     */
    @ApiModelProperty("路由操作码")
    private String opCode;

    /**
     * 路由描述
     */
    @ApiModelProperty("路由描述")
    private String remark;

    /**
     * 路由发生地点
     */
    @ApiModelProperty("路由发生地点")
    private String acceptAddress;

    /**
     * 路由发生时间
     */
    @ApiModelProperty("路由发生时间")
    private String acceptTotalTime;

    /**
     * 配送员姓名
     */
    @ApiModelProperty("配送员姓名")
    private String deliveryName;

    /**
     * 配送员电话
     */
    @ApiModelProperty("配送员电话")
    private String deliveryPhone;

    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * 更新时间
     */
    @ApiModelProperty("更新时间")
    private Date updateTime;
}
