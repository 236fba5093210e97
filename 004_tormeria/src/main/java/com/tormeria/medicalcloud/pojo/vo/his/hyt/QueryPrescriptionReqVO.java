/*
 * Request body for a prescription query, carrying only the registration serial number.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QueryPrescriptionReqVO {
  @ApiModelProperty(value = "挂号流水")
  private String clinicCode;


}
