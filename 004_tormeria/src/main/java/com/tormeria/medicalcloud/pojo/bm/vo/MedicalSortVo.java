/*
 * Holds one medical-record entry for display: a title, a value, a display order, integer flags for
 * module type, card display, title type and emptiness, and a data key.
 */
package com.tormeria.medicalcloud.pojo.bm.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MedicalSortVo {
    @ApiModelProperty("病例记录name")
    private String titleContent;

    /**
     * Typed as Object, so the entry can carry a value of any kind.
     */
    @ApiModelProperty("病例记录值")
    private Object value;

    @ApiModelProperty("展示顺序")
    private Integer sort;

    @ApiModelProperty("模块类型")
    private Integer inputType;

    @ApiModelProperty("是否展示在病历卡片")
    private Integer isCard;

    @ApiModelProperty("展示信息类型")
    private Integer titleType;

    @ApiModelProperty("是否为空")
    private Integer isNull;

    @ApiModelProperty("数据key信息")
    private String keywords;
}
