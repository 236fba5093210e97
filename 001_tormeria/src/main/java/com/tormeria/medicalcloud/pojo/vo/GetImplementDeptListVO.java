/*
 * Response wrapper that returns the executing departments as one list field.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class GetImplementDeptListVO {
    @ApiModelProperty("执行科室集合")
    private List<GetImplementDeptResVO> deptList;
}
