package com.tormeria.medicalcloud.pojo.dto.drug.group;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药品组套列表
 */
@Data
public class DrugGroupListDTO {

    /**
     * 组套ID
     */
    @ApiModelProperty("组套ID")
    private String groupId;

    /**
     * 组套名称
     */
    @ApiModelProperty("组套名称")
    private String groupName;

    /**
     * 组套内容
     */
    @ApiModelProperty("组套内容")
    private String context;
}
