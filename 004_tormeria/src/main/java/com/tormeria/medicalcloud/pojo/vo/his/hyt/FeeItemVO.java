/*
 * Holds one fee or order line from the HIS response, as the comment above notes, with every value
 * kept as a String. Lombok @Data generates the getters, setters, equals, hashCode and toString,
 * and the Swagger annotations only document each field for the API.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: his接口返回信息的内含json对象
 */
@Data
public class FeeItemVO {

    @ApiModelProperty(value = "医保中心编码")
    private String centerCode;
    /**
     * The grade codes "1", "2" and "3" arrive as text, so compare them as strings and not as
     * numbers.
     */
    @ApiModelProperty(value = "1甲类2乙类3自费")
    private String centeritemgrade;
    @ApiModelProperty(value = "组合号")
    private String comBo;
    /**
     * Amounts, prices, quantities and days are text, so parse them before any arithmetic.
     */
    @ApiModelProperty(value = "金额")
    private String cost;
    @ApiModelProperty(value = "用药天数")
    private String days;
    @ApiModelProperty(value = "医生名称")
    private String doctName;
    @ApiModelProperty(value = "每次用量")
    private String doseNoce;
    @ApiModelProperty(value = "用量单位")
    private String doseUnit;
    /**
     * The flag is the text "0" or "1", not a boolean.
     */
    @ApiModelProperty(value = "药品标示 0非药品1药品")
    private String drugFlag;
    @ApiModelProperty(value = "执行科室")
    private String execDept;
    @ApiModelProperty(value = "")
    private String execDpcd;
    @ApiModelProperty(value = "收费时间")
    private String feeDate;
    @ApiModelProperty(value = "最小费用名称")
    private String feeName;
    @ApiModelProperty(value = "项目名称")
    private String itemName;
    @ApiModelProperty(value = "开立时间")
    private String moDate;
    @ApiModelProperty(value = "")
    private String moDocCode;
    @ApiModelProperty(value = "医嘱流水号")
    private String moOrder;
    /**
     * This is a three-way code ("1", "0" or "2"), so a simple boolean check would miss the "2"
     * case.
     */
    @ApiModelProperty(value = "医嘱状态(1已收费,0未收费,2外配）")
    private String orderState;
    @ApiModelProperty(value = "自费药标识(0医保,1自费)")
    private String ownFlag;
    @ApiModelProperty(value = "单价")
    private String price;
    @ApiModelProperty(value = "计价单位")
    private String priceUnit;
    @ApiModelProperty(value = "数量")
    private String qty;
    @ApiModelProperty(value = "处方号")
    private String recipeNO;
    @ApiModelProperty(value = "处方流水号")
    private String seqNO;
    @ApiModelProperty(value = "规格")
    private String specs;
    @ApiModelProperty(value = "药品编码")
    private String itemCode;
    @ApiModelProperty(value = "用法")
    private String useName;
    @ApiModelProperty(value = "频次")
    private String freqName;
    @ApiModelProperty(value = "")
    private String stockDept;
    @ApiModelProperty(value = "海虹码")
    private String hhCode;
    @ApiModelProperty(value = "煎药方式")
    private String creatFlag;

}
