/*
 * Describes one row of the downloadable spreadsheet of prescription review results, covering
 * prescription, patient, prescribing doctor, reviewing doctor, drug line and review opinion. Each
 * field's Easypoi Excel annotation supplies the column header text and an orderNum that sets the
 * column's position when the export lays out the sheet. Lombok's Data annotation generates the
 * getters and setters through which the exporter reads these values. Every field is a String, so
 * dates, ages, quantities and prices must already be formatted as text before the rows are handed
 * to the exporter.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;

/**
 * <p>description：点评下载查询返回 </p >
 *
 */
@Data
public class DrugCommentExcel implements Serializable {

	/**
	 * A fixed serialVersionUID means Java serialization does not compute its own identifier from
	 * the class shape, so adding or removing columns does not by itself make previously serialized
	 * rows fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 序号
	 */
	@Excel(name = "序号",  orderNum = "0")
	private String id;

	/**
	 * 处方编号
	 */
	@Excel(name = "处方编号",  orderNum = "1")
	private String presCode;

	/**
	 * 处方状态
	 */
	@Excel(name = "处方状态",  orderNum = "2")
	private String itemStatus;

	/**
	 * 患者姓名
	 */
	@Excel(name = "患者姓名",  orderNum = "3")
	private String patientName;

	/**
	 * 性别
	 *
	 */
	@Excel(name = "性别",  orderNum = "4")
	private String patientGender;

	/**
	 *年龄
	 */
	@Excel(name = "年龄",  orderNum = "5")
	private String patientAge;

	/**
	 * 就诊卡号
	 */
	@Excel(name = "就诊卡号",  orderNum = "6")
	private String patientNo;

	/**
	 * 账号IF/手机号
	 */
	@Excel(name = "账号IF/手机号",  orderNum = "7")
	private String patientPhone;

	/**
	 *身份证号
	 */
	@Excel(name = "身份证号",  orderNum = "8")
	private String patientCredNo;

	/**
	 * 医生姓名
	 */
	@Excel(name = "医生姓名",  orderNum = "9")
	private String presDoctorName;

	/**
	 * 医生工号
	 */
	@Excel(name = "医生工号",  orderNum = "10")
	private String presDoctorCode;

	/**
	 * 医生电话
	 */
	@Excel(name = "医生电话",  orderNum = "11")
	private String presDoctorPhone;

	/**
	 * 所属医院
	 */
	@Excel(name = "所属医院",  orderNum = "12")
	private String presOrganName;

	/**
	 * 所属科室
	 */
	@Excel(name = "所属科室",  orderNum = "13")
	private String presDeptName;

	/**
	 * 医嘱时间
	 */
	@Excel(name = "医嘱时间",  orderNum = "14")
	private String recipeDate;

	/**
	 * 审核医生姓名
	 */
	@Excel(name = "审核医生姓名",  orderNum = "15")
	private String verifier;

	/**
	 * 审核医生工号
	 */
	@Excel(name = "审核医生工号",  orderNum = "16")
	private String verifierCode;

	/**
	 * 审核医生电话
	 */
	@Excel(name = "审核医生电话",  orderNum = "17")
	private String verifierPhone;

	/**
	 * 审核医生科室
	 */
	@Excel(name = "审核医生科室",  orderNum = "18")
	private String verifierDeptName;



	/**
	 *药品名称
	 */
	@Excel(name = "药品名称",  orderNum = "21")
	private String drugName;

	/**
	 *规格
	 */
	@Excel(name = "规格",  orderNum = "22")
	private String drugSpec;

	/**
	 * 生产企业
	 */
	@Excel(name = "生产企业",  orderNum = "23")
	private String manufacturer;

	/**
	 * 用法用量
	 */
	@Excel(name = "用法用量",  orderNum = "24")
	private String drugUsage ;

	/**
	 * 数量
	 */
	@Excel(name = "数量",  orderNum = "25")
	private String amount;

	/**
	 * 单价
	 */
	@Excel(name = "单价",  orderNum = "26")
	private String unitPrice;

	/**
	 * 总价
	 */
	@Excel(name = "总价",  orderNum = "27")
	private String totalPrice;

	/**
	 * 点评结果
	 */
	@Excel(name = "点评结果",  orderNum = "28")
	private String opinion;

	/**
	 * 不合理原因和备注
	 */
	@Excel(name = "不合理原因和备注",  orderNum = "29")
	private String remark;




}
