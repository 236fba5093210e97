/*
 * Holds one row of the order audit list returned to callers. Lombok @Data generates getters,
 * setters, equals, hashCode and toString for every field, and each @ApiModelProperty documents its
 * field in the Swagger API model.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 用于返回查询结果的对象
 */
@Data
public class AuditMainListResVO {

	@ApiModelProperty("医嘱ID")
	private String mainId;

	/**
	 * The prescribing time is a Long, while lastUpdateTime below is a String, so the two times
	 * reach callers in different forms.
	 */
	@ApiModelProperty("开药时间")
	private Long obtainTime;

	@ApiModelProperty("开单医生姓名")
	private String presDoctorName;

	@ApiModelProperty("开单医生科室")
	private String presDeptName;

	@ApiModelProperty("患者姓名")
	private String patientName;

	@ApiModelProperty("患者年龄")
	private String patientAge;

	@ApiModelProperty("患者性别")
	private String patientGender;

	@ApiModelProperty("诊断")
	private String diagnostic;

	@ApiModelProperty("医嘱状态 50-待审核 60-不合理 40-已失效 200-合理")
	private Integer itemStatus;

	@ApiModelProperty("药品描述")
	private String drugDesc;

	@ApiModelProperty("处方类型【1-西药 2-中成药 3-中药 4-西药和中成药】")
	private Integer presType;

	@ApiModelProperty("处方数量 【1-单处方  >1多处方】")
	private Integer presCount;

	@ApiModelProperty("最后更新人")
	private String lastUpdateUser;

	@ApiModelProperty("最后更新时间")
	private String lastUpdateTime;

}
