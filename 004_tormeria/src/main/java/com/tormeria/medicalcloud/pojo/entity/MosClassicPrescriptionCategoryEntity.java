package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 经典方分类
 */
@Data
public class MosClassicPrescriptionCategoryEntity {

    /**
     * 名方类别id
     */
    @ApiModelProperty("名方类别id")
    private Integer id;

    /**
     * 类别名称
     */
    @ApiModelProperty("类别名称")
    private String categoryName;

    /**
     * 排序
     */
    @ApiModelProperty("排序")
    private Integer sort;

    /**
     * 类别图片
     */
    @ApiModelProperty("类别图片")
    private String icon;

    /**
     * 分类编码
     */
    @ApiModelProperty("分类编码")
    private String categoryCode;

    /**
     * 状态
     */
    @ApiModelProperty("状态")
    private Integer status;
}
