/*
 * Holds the packing and measure data of a drug specification: the count and unit of minimum
 * packing units, the measure amount and unit, and the whole-package unit. It has a no-argument
 * constructor, one that sets all five fields, plain getters and setters, and a toString that lists
 * every field. equals and hashCode are not overridden, so instances compare by identity.
 */
package com.tormeria.medicalcloud.pojo.dto;

import java.math.BigDecimal;

public class DrugSpecDataDTO {

    /**
     * 最小包装数量
     */
    private Integer minBillPackingNum;

    public DrugSpecDataDTO() {
    }

    /**
     * Arguments go in the order packing count, packing unit, measure amount, measure unit,
     * whole-package unit. The last two are adjacent String parameters, so swapping them still
     * compiles.
     */
    public DrugSpecDataDTO(Integer minBillPackingNum, String minBillPackingUnit, BigDecimal measureNum, String measureUnit, String wholePackingUnit) {
        this.minBillPackingNum = minBillPackingNum;
        this.minBillPackingUnit = minBillPackingUnit;
        this.measureNum = measureNum;
        this.measureUnit = measureUnit;
        this.wholePackingUnit = wholePackingUnit;
    }

    /**
     * 最小包装单位
     */
    private String minBillPackingUnit;

    /**
     * 计量数量
     */
    private BigDecimal measureNum;

    /**
     * 计量单位
     */
    private String measureUnit;

    /**
     *  整包单位
     */
    private String wholePackingUnit;

    public Integer getMinBillPackingNum() {
        return minBillPackingNum;
    }

    public void setMinBillPackingNum(Integer minBillPackingNum) {
        this.minBillPackingNum = minBillPackingNum;
    }

    public String getMinBillPackingUnit() {
        return minBillPackingUnit;
    }

    public void setMinBillPackingUnit(String minBillPackingUnit) {
        this.minBillPackingUnit = minBillPackingUnit;
    }

    public BigDecimal getMeasureNum() {
        return measureNum;
    }

    public void setMeasureNum(BigDecimal measureNum) {
        this.measureNum = measureNum;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public String getWholePackingUnit() {
        return wholePackingUnit;
    }

    public void setWholePackingUnit(String wholePackingUnit) {
        this.wholePackingUnit = wholePackingUnit;
    }

    @Override
    public String toString() {
        return "DrugSpecDataDTO [minBillPackingNum=" + minBillPackingNum + ", minBillPackingUnit="
                + minBillPackingUnit + ", measureNum=" + measureNum + ", measureUnit=" + measureUnit
                + ", wholePackingUnit=" + wholePackingUnit + "]";
    }
}
