/*
 * Holds a drug-use check response (message, flag and problem entries); Lombok generates the
 * accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class RationalUseDrugResVo {

  @ApiModelProperty("返回状态信息")
  private String msg;
  @ApiModelProperty("是否成功 0成功 1失败")
  private String flag;

  private List<ResultList> resultList;



}
