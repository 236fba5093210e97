package com.tormeria.medicalcloud.pojo.entity;

import lombok.Data;

/**
 * Without callSuper, the generated equals and hashCode ignore BaseEntity fields. Dates and
 * statuses are plain strings and are never parsed here.
 */
@Data
public class VerifierCompareEntity extends BaseEntity {
	//审核人code
	private String verifierCode;
	//审核人名称
	private String verifierName;
	//院区名称
	private String hospitalName;
	//审核人员性别
	private String verifierSex;
	//证件类型
	private String idType;
	//证件号码
	private String cerdNo;
	//聘任开始时间
	private String contractStart;
	//聘任结束时间
	private String contractEnd;
	//科室名称
	private String dept;
	//职务
	private String duties;
	//在岗状态
	private String status;
	//健康卡管号
	private String healthManagementNumber;
	//中药专长
	private String speciality;
	//核准专科
	private String approvalProfessional;
	//中药资格专业技术职务任职资格
	private String title;
	//中药资格专业技术职务任职资格code
	private String titleCode;
	//执业医师资格状态
	private String practicingStatus;
	//信用评级
	private String creditRating;
	//处方点评记录
	private String violations;
	// 注册时间
	private String registrationTime;
	// 审核人状态
	private String verifierStatus;


}
