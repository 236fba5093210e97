package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药企药品关联
 */
@Data
public class PharmaceuticalCompanyDrugRelEntity {

    /**
     * 主键
     */
    @ApiModelProperty("主键")
    private String id;

    /**
     * 药品ID
     */
    @ApiModelProperty("药品ID")
    private String drugId;

    /**
     * 药企ID
     */
    @ApiModelProperty("药企ID")
    private String pharmaceuticalCompanyId;
}
