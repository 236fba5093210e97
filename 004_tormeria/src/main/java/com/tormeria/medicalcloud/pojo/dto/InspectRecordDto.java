package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 检查检验开单记录
 */
@Data
public class InspectRecordDto {

    /**
     * 项目ID
     */
    @ApiModelProperty("项目ID")
    private String itemId;

    /**
     * 开单类型
     */
    @ApiModelProperty("开单类型")
    private Integer type;

    /**
     * 金额
     */
    @ApiModelProperty("金额")
    private String money;

    /**
     * 标本代码
     */
    @ApiModelProperty("标本代码")
    private String bbdm;

    /**
     * 标本名称
     */
    @ApiModelProperty("标本名称")
    private String bbdmName;
}
