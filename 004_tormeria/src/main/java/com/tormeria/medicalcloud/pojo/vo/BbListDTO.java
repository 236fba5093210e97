/*
 * One specimen choice in an inspection list, with name and code.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 标本信息（检查检验列表中的标本项）
 */
@Data
public class BbListDTO {
    @ApiModelProperty(value = "标本名称")
    private String bbName;

    /**
     * An Integer here, while the detail entity keeps the specimen code as a String.
     */
    @ApiModelProperty(value = "标本代码")
    private Integer bbdm;
}
