/*
 * One ICD search hit with ID, code and name; it has the same fields as ICDSearchEchoResVO but is a
 * separate type.
 */
package com.tormeria.medicalcloud.pojo.vo.icd;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * ICD名称搜索结果
 */
@Data
public class ICDSearchNameResVO {

    @ApiModelProperty(value = "ID")
    private String id;

    @ApiModelProperty(value = "诊断编码")
    private String code;

    @ApiModelProperty(value = "诊断名称")
    private String name;
}
