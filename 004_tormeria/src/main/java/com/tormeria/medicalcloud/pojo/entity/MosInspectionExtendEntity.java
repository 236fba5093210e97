package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * (MosInspectionExtend)实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MosInspectionExtendEntity extends BaseEntity{
    /**
     * 版本号
     */
    private static final long serialVersionUID = 1L;

    /**
    * 机构code
    */
    @ApiModelProperty(value = "机构code")
    private String appCode;
    /**
     * 标题code
     */
    @ApiModelProperty(value = "标题code")
    private String titleCode;
    /**
     * 标题
     */
    @ApiModelProperty(value = "标题")
    private String titleName;
    /**
     * 输入类型
     */
    @ApiModelProperty(value = "输入类型")
    private String inputType;
    /**
     * 字典值
     */
    @ApiModelProperty(value = "字典值")
    private String valueMap;
    



}
