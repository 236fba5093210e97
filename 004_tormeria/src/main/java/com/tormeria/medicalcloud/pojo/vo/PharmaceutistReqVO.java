/*
 * Paged pharmacist list query by organization code and service codes; serviceCodes is a single
 * string even though its name is plural.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药师列表查询入参
 */
@Data
public class PharmaceutistReqVO {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "服务编码")
    private String serviceCodes;

    @ApiModelProperty(value = "页码")
    private Integer pageNum;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
