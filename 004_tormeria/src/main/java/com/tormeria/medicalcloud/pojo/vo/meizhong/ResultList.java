/*
 * Describes one problem reported by the drug-use check, one string field per response item, with
 * Lombok-generated accessors; unlike RenalValue, no JSONField names are set, so wire names follow
 * the library's getter-based naming.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ResultList {

  @ApiModelProperty("调用方式 0合理用药 默认0")
  private String iState;
  @ApiModelProperty("问题药品编码1")
  private String hisDrugCode1;
  @ApiModelProperty("问题药品编码2")
  private String hisDrugCode2;
  @ApiModelProperty("问题内容")
  private String MsgDesp;
  @ApiModelProperty("问题名称")
  private String MsgName;
  @ApiModelProperty("审查规则标识")
  private String AnaLevel;
  @ApiModelProperty("问题代码")
  private String MsgCode;
  @ApiModelProperty("相关文献")
  private String MsgRefer;
  @ApiModelProperty("问题药品组号")
  private String group;
  /**
   * The level is text, so compare it against "1", "2" or "3" as strings rather than numbers.
   */
  @ApiModelProperty("问题级别（1严重 2一般 3其他）")
  private String problemLevel;
  @ApiModelProperty("分析规则id")
  private String AnaId;


}
