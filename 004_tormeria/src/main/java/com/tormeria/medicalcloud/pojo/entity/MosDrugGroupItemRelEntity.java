/*
 * Plain data holder for one drug entry in a medication group. It carries ids linking the entry to
 * a group, usage, reason, frequency and drug, alongside drug, dosage and packing text fields.
 * Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.entity;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用药分组药品关联 实体类
 */
@Data
@NoArgsConstructor
public class MosDrugGroupItemRelEntity {

	private String xId;
	
	private Date xCreateTime;

	private Date xUpdateTime; 

	private Long xVersion;

	private String xRemark;
	
	private String xDateSign;

	private Integer xRowid; 

	private String groupId;

	private String usageId;

	private String reasonId;

	private String frequencyId;

	private String drugId;

	private String commonCode;
	
	private String drugName;
	
	private String drugSpecs; 
	
	private String drugDosage;

	private String usageDesc; 

	private String drugRemark;

	private String singleDose;

	private Integer cycle; 

	private Integer status;
	
	private String minBillPackingUnit;
	
	private String wholePackingUnit;
	
	private String drugUsageDesc;
	
	private String frequencyDesc;
	
	private String reason; 
	
	/**
	 * BigDecimal holds the measured quantity and the packing count as exact decimals rather than
	 * binary floating point.
	 */
	private BigDecimal measureNum;
	
	private BigDecimal minBillPackingNum;
	
	private String measureUnit;

}
