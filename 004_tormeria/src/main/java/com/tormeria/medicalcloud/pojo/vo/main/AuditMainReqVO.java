/*
 * Receives one audit decision on an order. The javax.validation constraints only take effect where
 * the object is validated, such as a @Valid request parameter.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 用于接收医嘱审核参数的对象(Vo)
 */

@Data
public class AuditMainReqVO {


	@ApiModelProperty("医嘱ID")
	@NotBlank(message = "医嘱ID不能为空")
	private String mainId;

	@ApiModelProperty("操作说明  1:合理 -1:不合理")
	@NotNull(message = "操作不能为空")
	private Integer operation;

	@ApiModelProperty("审核医师Code")
	@NotBlank(message = "审核医师Code不能为空")
	private String operationCode;

	@ApiModelProperty("审核医师姓名")
	@NotBlank(message = "审核医师姓名不能为空")
	private String operationUser;

	/**
	 * The signature and remark carry no constraints, so they may arrive null or empty.
	 */
	@ApiModelProperty("医师签名")
	private String doctorSign;

	@ApiModelProperty("备注")
	private String content;

}
