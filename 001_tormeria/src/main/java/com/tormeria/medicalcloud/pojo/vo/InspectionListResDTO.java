/*
 * Inspection item entity extended with the lists a list query returns for each item: category ids
 * and names, specimens and executing departments. Because callSuper is true, Lombok's equals and
 * hashCode also compare the inherited entity fields.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.medicalcloud.pojo.entity.MosInspectionItemEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * @Description: 查询集合 返回的实体类
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class InspectionListResDTO extends MosInspectionItemEntity {

    @ApiModelProperty("分类id集合")
    private List<String> classifyIdList;

    @ApiModelProperty("分类名称集合")
    private List<String> classifyNameList;

    @ApiModelProperty("标本集合")
    private List<BbListDTO> bbList;

    @ApiModelProperty("执行科室集合")
    private List<GetImplementDeptResVO> implementDeptList;

}
