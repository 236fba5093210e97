/*
 * One diagnosis entry, made of a code and a name, that is held in RecipeDiagVo's list.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class RecipeDiagResVo {
  @ApiModelProperty(value = "诊断编码")
  private String diagId;
  @ApiModelProperty(value = "诊断名称")
  private String diagName;


}
