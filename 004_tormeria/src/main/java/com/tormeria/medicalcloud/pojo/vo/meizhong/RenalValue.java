/*
 * Carries three renal lab values as strings, each defaulting to empty rather than null; the
 * fastjson JSONField names keep capitalized keys that getter-derived names would lowercase.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class RenalValue {

  @ApiModelProperty("肌酐清除率检验值(单位ml/min)")
  @JSONField(name="CreatinineClearance")
  private String CreatinineClearance = "";
  @ApiModelProperty("肾小球滤过率检验值(单位ml/(min*1.7㎡))")
  @JSONField(name="GlomerularRate")
  private String GlomerularRate = "";
  @ApiModelProperty("血肌酐/血清肌酐/血浆肌酐检验值(单位umol/L或mg/dL)")
  @JSONField(name="SerumCreatinine")
  private String SerumCreatinine = "";

}
