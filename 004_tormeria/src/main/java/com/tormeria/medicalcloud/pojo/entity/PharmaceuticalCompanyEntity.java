package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药企
 */
@Data
public class PharmaceuticalCompanyEntity {

    /**
     * 主键（药房、处方上的 pharmaceuticalCompanyId）
     */
    @ApiModelProperty("主键")
    private String id;

    /**
     * 药企名称（药房、处方上的 pharmaceuticalCompanyName）
     */
    @ApiModelProperty("药企名称")
    private String name;
}
