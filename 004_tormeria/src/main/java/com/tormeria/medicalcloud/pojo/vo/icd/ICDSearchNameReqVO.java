/*
 * Paged keyword search over ICD diagnosis names, with page number and size as boxed Integers.
 */
package com.tormeria.medicalcloud.pojo.vo.icd;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * ICD名称搜索入参
 */
@Data
public class ICDSearchNameReqVO {
    @ApiModelProperty(value = "关键字")
    private String keyword;

    @ApiModelProperty(value = "页码")
    private Integer pageNum;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
