/*
 * Organization record with a Long ID, unlike the string organization IDs in the other classes
 * here, plus code and name.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 机构信息
 */
@Data
public class OrganizationResDTO {
    @ApiModelProperty(value = "机构ID")
    private Long id;

    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "机构名称")
    private String organName;
}
