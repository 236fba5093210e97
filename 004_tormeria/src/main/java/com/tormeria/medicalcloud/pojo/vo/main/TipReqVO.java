/*
 * Holds the two filters of a pending-payment tip query. The status is a boxed Integer, so it can
 * be null when not supplied.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 待缴费提示查询入参
 */
@Data
public class TipReqVO {
    @ApiModelProperty(value = "HIS挂号流水号")
    private String hisRegNo;

    @ApiModelProperty(value = "状态")
    private Integer status;
}
