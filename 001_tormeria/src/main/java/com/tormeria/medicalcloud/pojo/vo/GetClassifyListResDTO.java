/*
 * Response node of a classification tree, with id, name, level, item type and a has-child flag;
 * Lombok @Data generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class GetClassifyListResDTO {
    @ApiModelProperty(value = "分类Id")
    private String classifyId;

    @ApiModelProperty(value = "分类名称")
    private String classifyName;

    @ApiModelProperty(value = "分类级别 1一级分类/2二级/3三级/4四级")
    private Integer classifyLevel;

    @ApiModelProperty(value = "分类类型 6检查 5检验 7治疗")
    private Integer type;

    @ApiModelProperty(value = "分类级别 1含有下一级 / 0不含下一级")
    private Integer isHasChild;

    /**
     * Holds sub-classifications of the same type, so the tree can nest to any depth; nothing here
     * keeps it consistent with isHasChild.
     */
    private List<GetClassifyListResDTO> child;
}
