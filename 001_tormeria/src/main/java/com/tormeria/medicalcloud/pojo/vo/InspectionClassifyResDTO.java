/*
 * Response item for one inspection or test category; Lombok generates its accessors, equals,
 * hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 获取检查检验分类返回实体类
 */
@Data
public class InspectionClassifyResDTO {
    @ApiModelProperty("分类code")
    private String classifyCode;

    @ApiModelProperty("分类名称")
    private String classifyName;

    /**
     * The level is kept as text, so a second-level category holds "2", not the number 2.
     */
    @ApiModelProperty("分类级别 1一级分类/2二级/3三级/4四级")
    private String classifyLevel;
}
