/*
 * Request naming a registration serial number and the prescription numbers under it that are to be
 * reset. Because recipeNos is a list, one call can cover several prescriptions.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class ResetPrescriptionReqVO {

  /**
   * 挂号流水
   */
  @ApiModelProperty(value = "挂号流水")
  private String clinicCode;

  /**
   * 处方号
   */
  @ApiModelProperty(value = "处方号")
  private List<String> recipeNos;
}
