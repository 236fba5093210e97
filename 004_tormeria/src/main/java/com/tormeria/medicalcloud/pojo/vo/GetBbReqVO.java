/*
 * Specimen lookup request: an organization code and a specimen name to search by.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 标本查询入参
 */
@Data
public class GetBbReqVO {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "标本名称")
    private String bbName;
}
