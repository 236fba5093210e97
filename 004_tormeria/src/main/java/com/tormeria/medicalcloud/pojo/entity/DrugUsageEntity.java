/*
 * Holds one drug usage entry, with its description, its code and hospitalNameFirstLetter, through
 * Lombok getters and setters.
 */
package com.tormeria.medicalcloud.pojo.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 药品用法表
 */
@Getter
@Setter
public class DrugUsageEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** 用法名称 */
	private String usageDesc;

	/** 用法代码 */
	private String usageCode;

	/** 医院简称首字母 */
	private String hospitalNameFirstLetter;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Wraps each value in single quotes, so a null field prints as 'null'; the inherited fields
	 * are left out.
	 */
	@Override
	public String toString() {
		return "DrugUsageEntity{" +
				"usageDesc='" + usageDesc + '\'' +
				", usageCode='" + usageCode + '\'' +
				", hospitalNameFirstLetter='" + hospitalNameFirstLetter + '\'' +
				'}';
	}

}
