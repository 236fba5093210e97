/*
 * Paged list of medical orders for pharmacist review, filtered by organization ID and pharmacist
 * ID.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 药师审核医嘱列表查询入参
 */
@Data
public class AuditMainListReqVO {
    @ApiModelProperty(value = "机构ID")
    private String organId;

    @ApiModelProperty(value = "药师ID")
    private String doctorId;

    @ApiModelProperty(value = "页码")
    private Integer pageNum;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
