/*
 * Holds one surgery's code, incision level and date as strings.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 手术信息对象
 */
@Data
public class SurgeryList {

  @ApiModelProperty("手术编码")
  private String surgeryCode = "";
  @ApiModelProperty("切口类型(级别)  1.Ⅰ型2.Ⅱ型3.Ⅲ型")
  private String surgeryLevel;
  @ApiModelProperty("手术时间 格式：yyyy-MM-dd HH:mm:ss")
  private String surgeryDate= "";
  /**
   * Sets surgeryLevel empty here, matching the other fields' initializers, so no field of a new
   * instance starts null.
   */
  public SurgeryList(){

    this.surgeryLevel = "";
  }

}
