/*
 * Result of matching a drug group: the group's generic-name codes joined by semicolons, and how
 * many drugs it holds.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药品组套匹配结果
 */
@Data
public class DrugItemGroupQueryVO {
    @ApiModelProperty(value = "组套内药品通用名编码，以;分隔")
    private String commonCode;

    @ApiModelProperty(value = "组套内药品数量")
    private Integer drugCount;
}
