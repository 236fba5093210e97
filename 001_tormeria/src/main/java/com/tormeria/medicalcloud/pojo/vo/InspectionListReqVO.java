/*
 * Request filters for listing inspection items; Lombok supplies the accessors, and only the campus
 * code carries a validation constraint.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

/**
 * @Description: 获取检查检验列表请求实体类
 */
@Data
public class InspectionListReqVO {

    @ApiModelProperty("项目类型 6检查 5检验 7治疗")
    private Integer type;

    @ApiModelProperty("项目名称-支持模糊查询")
    private String itemName;

    @ApiModelProperty("分类id")
    private String classifyId;

    @ApiModelProperty("院区编码")
    @NotBlank(message = "院区编码不能为空")
    private String campusCode;

    @ApiModelProperty("项目ID集合")
    private List<String> itemIdList;
}
