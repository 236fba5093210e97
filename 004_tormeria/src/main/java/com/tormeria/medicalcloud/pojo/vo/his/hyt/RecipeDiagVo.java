/*
 * Wraps a list of diagnoses so that one prescription response can carry several.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class RecipeDiagVo {
  @ApiModelProperty(value = "诊断集合")
  private List<RecipeDiagResVo> recipeDiagList;
}
