package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 药师信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PharmacistInfoDTO {

    /**
     * 药师ID
     */
    @ApiModelProperty("药师ID")
    private String id;

    /**
     * 药师姓名
     */
    @ApiModelProperty("药师姓名")
    private String name;
}
