/*
 * One priced prescription line sent to or read from the hospital system. Every field, including
 * quantity, price, cost and dates, is kept as a String, so callers parse and format numbers
 * themselves.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方项目列表
 */
@Data
public class PriceInfoFeeItem {

    @ApiModelProperty("数量")
    private String qty;

    @ApiModelProperty("执行科室")
    private String execDept;

    @ApiModelProperty("科室编码")
    private String stockDept;

    /**
     * 药品标示0非药品1药品
     */
    @ApiModelProperty("药品标示 0非药品1药品")
    private String drugFlag;

    @ApiModelProperty("处方号")
    private String recipeNO;

    @ApiModelProperty("处方流水号")
    private String seqNO;

    @ApiModelProperty("医嘱流水号")
    private String moOrder;

    @ApiModelProperty("项目编码")
    private String itemCode;

    @ApiModelProperty("项目名称")
    private String itemName;

    @ApiModelProperty("规格")
    private String specs;

    @ApiModelProperty("每次用量")
    private String doseOnce;

    @ApiModelProperty("用量单位")
    private String doseUnit;

    /**
     * Nothing here ties cost to this price times qty, so callers must keep the three consistent.
     */
    @ApiModelProperty("单价")
    private String price;

    @ApiModelProperty("计价单位")
    private String priceUnit;

    @ApiModelProperty("金额")
    private String cost;

    @ApiModelProperty("组合号")
    private String comBo;

    @ApiModelProperty("收费时间")
    private String feeDate;

    @ApiModelProperty("医生姓名")
    private String doctName;

    /**
     * Only the annotation lists the codes 1, 2 and 3; nothing in this class rejects other values.
     */
    @ApiModelProperty("1甲类2乙类3自费")
    private String centeritemGrade;

    @ApiModelProperty("最小费用名称")
    private String feeName;

}
