/*
 * Search for exam or lab items by item type, item code and item name.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询检查检验项目-请求
 */
@Data
public class QueryCheckLabProjectReqVO {
    @ApiModelProperty(value = "项目类型")
    private String type;

    @ApiModelProperty(value = "项目编码")
    private String itemCode;

    @ApiModelProperty(value = "项目名称")
    private String itemName;
}
