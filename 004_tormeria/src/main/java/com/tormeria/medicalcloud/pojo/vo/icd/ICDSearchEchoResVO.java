/*
 * Echoes one ICD entry back by record ID, diagnosis code and diagnosis name.
 */
package com.tormeria.medicalcloud.pojo.vo.icd;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * ICD回显
 */
@Data
public class ICDSearchEchoResVO {
    @ApiModelProperty(value = "ID")
    private String id;

    @ApiModelProperty(value = "诊断编码")
    private String code;

    @ApiModelProperty(value = "诊断名称")
    private String name;
}
