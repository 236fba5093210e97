/*
 * Carries one prescription line for API responses: drug fields such as dose, quantity and prices,
 * and also examination or billed-item fields on the same object. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString, and the Swagger annotations describe the drug
 * fields in the generated API docs.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class PresDrugDetailData {
    /**
     * 通用编码
     */
    @ApiModelProperty("通用编码")
    private String commonCode;

    /**
     * 药品名称
     */
    @ApiModelProperty("药品名称")
    private String drugName;

    /**
     * 药品规格
     */
    @ApiModelProperty("药品规格")
    private String drugSpec;

    /**
     * 生产企业
     */
    @ApiModelProperty("生产企业")
    private String manufacturer;

    /**
     * 用药周期
     */
    @ApiModelProperty("用药周期")
    private Integer duration;

    /**
     * 用法
     */
    @ApiModelProperty("用法")
    private String usageDesc;

    /**
     * 频次
     */
    @ApiModelProperty("频次")
    private String frequencyDesc;

    /**
     * 长期用药理由
     */
    @ApiModelProperty("长期用药理由")
    private String reasonDesc;

    /**
     * 单次用量
     */
    @ApiModelProperty("单次用量")
    private BigDecimal singleDose;

    /**
     * 单次用量单位
     */
    @ApiModelProperty("单次用量单位")
    private String measureUnit;

    /**
     * 取药量
     */
    @ApiModelProperty("取药量")
    private BigDecimal amount;
    /**
     *
     * 取药量单位
     */
    @ApiModelProperty("取药量单位")
    private String wholePackingUnit;

    /**
     * 单价
     */
    @ApiModelProperty("单价")
    private String unitPrice;

    /**
     *总价
     */
    @ApiModelProperty("总价")
    private String totalPrice;

    /**
     * 医生备注
     */
    @ApiModelProperty("医生备注")
    private String docRemark;

    /**
     * 审核备注
     */
    @ApiModelProperty("审核备注")
    private String verifyRemark;

    /**
     * 项目id
     */
    private String itemId;

    /**
     * 项目名称
     */
    private String itemName;

    /**
     * 项目建议
     */
    private String remark;

    /**
     * 检查部位
     */
    private String part;

    /**
     * 检查理由
     */
    private String reason;

    /**
     * 项目类型
     */
    private String type;

    /**
     * 开单价格
     */
    private BigDecimal invoicPrice;

    /**
     * 开单科室
     */
    private String invoicDept;

    /**
     * 是否为加收项目
     */
    private String additainalItem;

    /**
     * 项目开单单价
     */
    @ApiModelProperty("单价")
    private String invoicUnitPrice;
}
