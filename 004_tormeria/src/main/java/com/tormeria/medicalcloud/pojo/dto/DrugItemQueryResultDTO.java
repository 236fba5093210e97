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

    // Accessor names keep the lowercase "x" expected by callers
    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }
}
