package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 检查检验项目查询入参
 */
@Data
public class MedicalItemReq {

    /**
     * 类型
     */
    @ApiModelProperty("类型")
    private String type;
}
