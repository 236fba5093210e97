/*
 * Looks up medical order IDs by HIS registration number and an integer status.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医嘱ID查询入参
 */
@Data
public class QueryMainIdsReqVO {
    @ApiModelProperty(value = "HIS挂号流水号")
    private String hisRegNo;

    @ApiModelProperty(value = "状态")
    private Integer status;
}
