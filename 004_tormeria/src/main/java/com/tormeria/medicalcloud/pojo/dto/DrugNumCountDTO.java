/*
 * Groups the inputs for working out how much of a drug to dispense: single dose, a conversion
 * rate, number of days, measure amount and minimum billing pack count, with amount as a separate
 * slot for the quantity. The class only stores values through its getters and setters; any
 * calculation with them happens in callers.
 */
package com.tormeria.medicalcloud.pojo.dto;

import java.math.BigDecimal;

/**
 * 用法用量左倾顺序  单次剂量-用药频率-使用天数-几袋-几片
 */
public class DrugNumCountDTO {

    private  BigDecimal singleDoes;
	
	private  BigDecimal converRate;
	
	private  Integer days;
	
	private  BigDecimal measureNum;
	
	/**
	 * Held as Integer here, unlike the BigDecimal count in DrugItemResDto, so copying that value
	 * in needs an explicit conversion that drops any fraction.
	 */
	private  Integer minBillPackingNum;

	/**
	 * 数量
	 */
	private BigDecimal amount;

	public BigDecimal getSingleDoes() {
		return singleDoes;
	}

	public void setSingleDoes(BigDecimal singleDoes) {
		this.singleDoes = singleDoes;
	}

	public BigDecimal getConverRate() {
		return converRate;
	}

	public void setConverRate(BigDecimal converRate) {
		this.converRate = converRate;
	}

	public Integer getDays() {
		return days;
	}

	public void setDays(Integer days) {
		this.days = days;
	}

	public BigDecimal getMeasureNum() {
		return measureNum;
	}

	public void setMeasureNum(BigDecimal measureNum) {
		this.measureNum = measureNum;
	}

	public Integer getMinBillPackingNum() {
		return minBillPackingNum;
	}

	public void setMinBillPackingNum(Integer minBillPackingNum) {
		this.minBillPackingNum = minBillPackingNum;
	}

	@Override
	public String toString() {
		// The string covers the five input fields only; amount does not appear in it.
		return "DrugNumCountDTO [singleDoes=" + singleDoes + ", converRate=" + converRate + ", days=" + days
				+ ", measureNum=" + measureNum + ", minBillPackingNum=" + minBillPackingNum + "]";
	}

	/**
	 * All fields are boxed or BigDecimal, so each getter returns null until its setter has been
	 * called.
	 */
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
