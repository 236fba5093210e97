/*
 * Lombok data holder with two String fields, each documented for Swagger only by its annotation
 * text.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LockedNumVO {

    @ApiModelProperty("医疗机构订单号")
    private String responseType;				//医疗机构订单号
    @ApiModelProperty("门诊流水号")
    private String deptCode;				//门诊流水号

}
