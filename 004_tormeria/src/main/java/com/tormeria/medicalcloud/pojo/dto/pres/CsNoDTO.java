package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 检查类别执行科室
 */
@Data
public class CsNoDTO {

    /**
     * 检查类别编码
     */
    @ApiModelProperty("检查类别编码")
    private String csNo;

    /**
     * 执行科室ID
     */
    @ApiModelProperty("执行科室ID")
    private String implementDeptId;

    /**
     * 执行科室名称
     */
    @ApiModelProperty("执行科室名称")
    private String implementDeptName;
}
