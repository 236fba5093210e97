/*
 * Pairs a title's name and code with a selected dictionary value and its name; Lombok @Data
 * generates the accessors, and Swagger annotations describe each field.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ExtendsInfoVO {
    @ApiModelProperty( "标题名称")
    private String titleName;
    @ApiModelProperty( "标题code")
    private String titleCode;
    @ApiModelProperty( "所选值")
    private String dictValue;
    @ApiModelProperty( "字典名称")
    private String dictName;
}
