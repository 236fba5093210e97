/*
 * Filters the HIS drug catalog by department code alone.
 */
package com.tormeria.medicalcloud.pojo.vo.drugItem;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * HIS药品目录查询入参
 */
@Data
public class DrugListReqVo {
    @ApiModelProperty(value = "科室编码")
    private String deptCode;
}
