/*
 * Response for a prescription query: the prescription number, its fee type, a drug item and its
 * diagnoses. Lombok generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QueryPrescriptionResVO {


  @ApiModelProperty(value = "药品信息")
  private ItemVO feeItem;

  /**
   * Type codes arrive as strings "0" to "3", so compare them as text.
   */
  @ApiModelProperty(value = "处方类型(0普通,1生育,2门特,3混合)")
  private String feeType;

  @ApiModelProperty(value = "处方号")
  private String recipeNO;

  @ApiModelProperty(value = "诊断")
  private RecipeDiagVo recipeDiag;
}
