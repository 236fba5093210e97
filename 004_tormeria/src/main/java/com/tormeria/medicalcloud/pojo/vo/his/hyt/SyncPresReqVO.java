/*
 * Request to sync prescriptions for one visit. It identifies the app, the organization, the
 * registration serial number, the online clinic order and the admission, and marks every field as
 * required.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class SyncPresReqVO {
  @ApiModelProperty(value = "appCode【必填】")
  @NotBlank(message = "appCode不能为空")
  private String appCode;

  @ApiModelProperty(value = "organId【必填】")
  @NotBlank(message = "organId不能为空")
  private String organId;

  @ApiModelProperty(value = "挂号流水【必填")
  @NotBlank(message = "挂号流水不能为空")
  private String clinicCode;

  @ApiModelProperty(value = "在线门诊订单id【必填】")
  @NotBlank(message = "在线门诊订单id不能为空")
  private String outLineOrderId;

  @ApiModelProperty(value = "就诊id【必填】")
  @NotBlank(message = "就诊id不能为空")
  private String admissionId;


}
