package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * 检查检验分类
 */
@Data
public class MosInspectionClassifyEntity {

    /**
     * 主键
     */
    @ApiModelProperty("主键")
    private String id;

    /**
     * 应用编码
     */
    @ApiModelProperty("应用编码")
    private String appCode;

    /**
     * 上级分类ID
     */
    @ApiModelProperty("上级分类ID")
    private String parentId;

    /**
     * 分类编码
     */
    @ApiModelProperty("分类编码")
    private String classifyCode;

    /**
     * 分类序号
     */
    @ApiModelProperty("分类序号")
    private String classifyNo;

    /**
     * 分类名称
     */
    @ApiModelProperty("分类名称")
    private String classifyName;

    /**
     * 分类层级
     */
    @ApiModelProperty("分类层级")
    private Integer classifyLevel;

    /**
     * 类型
     */
    @ApiModelProperty("类型")
    private Integer type;

    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * 更新时间
     */
    @ApiModelProperty("更新时间")
    private Date updateTime;
}
