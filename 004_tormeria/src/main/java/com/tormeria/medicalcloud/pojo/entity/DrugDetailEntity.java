/*
 * Holds one drug line of a prescription fee record: dosage and frequency, packaging and measure
 * conversion factors, unit and total price, and HIS detail and refund fields, tied to its parent
 * records by mainId, presId and presDetailsHisId. It has no logic of its own; Lombok's @Data
 * generates its getters, setters, equals, hashCode and toString. By Lombok's default, the
 * generated equals and hashCode compare only the fields declared here and ignore anything
 * inherited from BaseEntity.
 */
package com.tormeria.medicalcloud.pojo.entity;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 处方费用明细信息表
 *
 */
@Data
public class DrugDetailEntity extends BaseEntity {

	/**
	 * Java serialization checks this value when reading an object back, so changing it makes
	 * previously serialized instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	private String drugId;

	/**
	 * 处方费用明细主键
	 */
	private String presDetailsHisId;

	/**
	 * 药品通用编码
	 */
	private String drugCommonCode;

	/**
	 * 药品机构药品名称或医嘱名称
	 */
	private String drugName;

	/**
	 * 用药频率序号,用药频次
	 */
	private String frequencyId;

	/**
	 * 用药频率描述
	 */
	private String frequencyDesc;

	/**
	 * 用药频率系数
	 */
	private BigDecimal frequencyRate;

	/**
	 * 用法编码
	 */
	private String usageId;

	/**
	 * 用法详细描述
	 */
	private String usageDesc;

	/**
	 * 用药原因编码
	 */
	private String reasonId;

	/**
	 * 用药原因描述
	 */
	private String reasonDesc;

	/**
	 * 药品机构的规格描述
	 */
	private String drugSpec;

	/**
	 * 处方费用信息表主键
	 */
	private String mainId;

	/**
	 * 机构代码
	 */
	private String organCode;

	/**
	 * 所属药房信息标准代码
	 */
	private String storeId;

	/**
	 * 单次剂量的数量
	 */
	private BigDecimal singleDose;

	/**
	 * 用药持续时间（天数）
	 */
	private Integer duration;

	/**
	 * 用量
	 */
	private BigDecimal amount;

	/**
	 * 用量单位描述
	 */
	private String amountUnit;

	/**
	 * 整包装单位,一级包装单位
	 */
	private String wholePackingUnit;

	/**
	 * 最小销售单位
	 */
	private String minBillPackingUnit;

	/**
	 * 包装转换系数
	 */
	private BigDecimal minBillPackingNum;

	/**
	 * 计量单位
	 */
	private String measureUnit;

	/**
	 * 内容转换系数
	 */
	private BigDecimal measureNum;

	/**
	 * 开方医生对药品的备注说明
	 */
	private String docRemark;

	/**
	 * 审核中备注信息
	 */
	private String verifyRemark;

	/**
	 * 处方编码
	 */
	private String presId;

	/**
	 * 厂商名称
	 */
	private String manufacturer;

	/**
	 * 单价
	 */
	private BigDecimal unitPrice;

	/**
	 * 总价
	 */
	private BigDecimal totalPrice;

	/**
	 * 基础数据内码
	 */
	private String arcimCode;

	/**
	 * 费用名称编码
	 */
	private Integer feeNameCode;

	/**
	 * 惠民保数码标准
	 */
	private String hhCode;

	/**
	 * 数据状态
	 */
	private String status;

	/**
	 * HIS明细号
	 */
	private String hisDetailNo;

	/**
	 * HIS明细金额
	 */
	private String hisDetailJe;

	/**
	 * 是否退费
	 */
	private Integer isRefund;
}
