package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 经典方分类
 */
@Data
public class MosClassicPrescriptionCategoryEntity {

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
