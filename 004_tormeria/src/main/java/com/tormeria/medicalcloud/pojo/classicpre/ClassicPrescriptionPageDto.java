package com.tormeria.medicalcloud.pojo.classicpre;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 经典方分页查询入参
 */
@Data
public class ClassicPrescriptionPageDto {

    /**
     * 页码
     */
    @ApiModelProperty("页码")
    private Integer pageNum;

    /**
     * 每页条数
     */
    @ApiModelProperty("每页条数")
    private Integer pageSize;

    /**
     * 状态
     */
    @ApiModelProperty("状态")
    private Integer status;

    /**
     * 关键字
     */
    @ApiModelProperty("关键字")
    private String keyWord;

    /**
     * 分类ID
     */
    @ApiModelProperty("分类ID")
    private Integer categoryId;
}
