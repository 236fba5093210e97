/*
 * Carries the input for a prescription upload check as a mutable bean: Lombok's @Data generates
 * the accessors, equals, hashCode and toString, and @NoArgsConstructor lets JSON libraries build
 * an empty instance and fill it. Scalar values, counts and times included, are held as strings,
 * while drug lines and diagnoses sit in nested lists beside one visit-info object.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.request;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * @description  处方上传核验入参实体
 */
@NoArgsConstructor
@Data
public class UploadChkRequest {
	/**
	 * 人员证件类型
	 */
	private String mdtrtCertType;

	/**
	 * 人员证件号码
	 */
	private String mdtrtCertNo;

	/**
	 * 卡识别码
	 */
	private String cardSn;

	/**
	 * 电子凭证令牌
	 */
	private String ecToken;

	/**
	 * 授权编号
	 */
	private String authNo;

	/**
	 * 业务类型代码
	 */
	private String bizTypeCode;

	/**
	 * 险种编号
	 */
	private String insuPlcNo;

	/**
	 * 医药机构编号所属医保区划
	 */
	private String mdtrtareaNo;

	/**
	 * 医院处方号
	 */
	private String hospRxno;

	/**
	 * 原处方号
	 */
	private String initRxno;

	/**
	 * 处方类型代码
	 */
	private String rxTypeCode;

	/**
	 * 处方时间
	 */
	private String prscTime;

	/**
	 * 药品种数
	 */
	private String rxDrugCnt;

	/**
	 * 用药途径代码
	 */
	private String rxUsedWayCodg;

	/**
	 * 用药途径名称
	 */
	private String rxUsedWayName;

	/**
	 * 用药频次代码
	 */
	private String rxFrquCodg;

	/**
	 * 用药频次名称
	 */
	private String rxFrquName;

	/**
	 * 剂量单位
	 */
	private String rxDosunt;

	/**
	 * 每次用量
	 */
	private String rxDoscnt;

	/**
	 * 医嘱特殊用药说明
	 */
	private String rxDrordDscr;

	/**
	 * 处方有效期(天)
	 */
	private String valiDays;

	/**
	 * 处方有效期止
	 */
	private String valiEndTime;

	/**
	 * 允许重复配药标志
	 */
	private String reptFlag;

	/**
	 * 最大重复配药次数
	 */
	private String maxReptCnt;

	/**
	 * 已重复配药次数
	 */
	private String reptdCnt;

	/**
	 * 最小配药间隔天数
	 */
	private String minInrvDays;

	/**
	 * 续方标志
	 */
	private String rxCotnFlag;

	/**
	 * 长期处方标志
	 */
	private String longRxFlag;

	/**
	 * 处方详细信息
	 */
	private List<Rxdrugdetail> rxdrugdetail;

	/**
	 * 就诊信息
	 */
	private Mdtrtinfo mdtrtinfo;

	/**
	 * 疾病和诊断信息
	 */
	private List<Diseinfo> diseinfo;

	/**
	 * 处方扩展属性代码
	 */
	private String rxExraAttrCode;

	/**
	 * fastjson leaves organCode out whenever this object is written to JSON, yet still fills it
	 * when parsing, since deserialize keeps its default; Lombok still generates its getter and
	 * setter.
	 */
	@JSONField(serialize = false)
	private String organCode;

}
