package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方PDF地址
 */
@Data
public class PdfAddressEntity {

    /**
     * OSS地址
     */
    @ApiModelProperty("OSS地址")
    private String ossHost;

    /**
     * 模板路径
     */
    @ApiModelProperty("模板路径")
    private String htmlPath;
}
