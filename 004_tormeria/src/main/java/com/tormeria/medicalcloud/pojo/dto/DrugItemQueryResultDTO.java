package com.tormeria.medicalcloud.pojo.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok supplies accessors, equals, hashCode and toString. It skips any method whose name matches
 * one already declared, ignoring case, so the hand-written xId pair below takes the place of its
 * own.
 */
@Data
public class DrugItemQueryResultDTO {
    /**
     * 编码
     */
    private String drugCode;
    /**
     * 药品名称
     */
    private String productName;
    /**
     * 通用名
     */
    private String commonName;
    /**
     * 整包装单位
     */
    private String wholePackingUnit;

    /**
     * 最小收费包装单位ID
     */
    private String minBillPackingUnit;

    /**
     * 最小收费包装数量
     */
    private BigDecimal minBillPackingNum;

    /**
     * 计量单位ID
     */
    private String measureUnit;
    /**
     * 计量单位数量
     */
    private BigDecimal measureNum;

    /**
     * 单价
     */
    private BigDecimal price;
    /**
     *规格
     */
    private String drugSpec;

    /**
     * 是否含特定成分
     * 1:是 2:否
     */
    private String specialDrugFlag;

    /**
     * x_id
     */
    private String xId;

    /**
     * 诊室科室类型 1诊室科室 2 社区 3lis 4ris 5 通用模板 6 向导
     */
    private Integer type;

    /**
     * 总价
     */
    private BigDecimal toPrice;

    /**
     * 数量
     */
    private BigDecimal amount;

    /**
     * 药品数量
     */
    private Integer drugNum;

    /**
     * 用药天数
     */
    private String duration;

    /**
     * 频次ID
     */
    private String frequencyId;

    /**
     * 频次描述
     */
    private String frequencyDesc;

    /**
     * 单次剂量
     */
    private String singleDose;

    /**
     * 用法ID
     */
    private String usageId;

    /**
     * 用法描述
     */
    private String usageDesc;

    /**
     * 药品备注
     */
    private String drugRemark;

    /**
     * 备注
     */
    private String remark;

    // Accessor names keep the lowercase "x" expected by callers
    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }
}
