/*
 * Paged order list for one or more patients, by a list of patient IDs plus organization code,
 * keyword and prescription type.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 患者医嘱列表查询入参
 */
@Data
public class PatientMainListReqVO {
    /**
     * A List, so several patients can be queried at once; it may also be null or empty.
     */
    @ApiModelProperty(value = "患者ID列表")
    private List<String> patientIdList;

    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "关键字")
    private String keyword;

    @ApiModelProperty(value = "处方类型")
    private Integer presType;

    @ApiModelProperty(value = "页码")
    private Integer pageNum;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
