/*
 * Carries the parameters of a requisition query: the method identifier, the hospital, a
 * requisition type code, a list of Long ids and a search keyword; Lombok's @Data generates the
 * accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 申请单查询请求VO
 */
@Data
public class QueryRequisitionReqVO {
    @ApiModelProperty("方法名 8960-0002-03")
    private String method;

    @ApiModelProperty("医院SOID")
    private String hospitalSOID;

    @ApiModelProperty("申请单类型 申请表单类别，检查399298578、检验399298577、治疗399298622")
    private String requisitionTypeCode;

    /**
     * Although its description reads as a type, this field holds a list of Long values.
     */
    @ApiModelProperty("申请单类型")
    private List<Long> requisitionIdlist;

    @ApiModelProperty("关键字：申请单名称、拼音、五笔")
    private String keyword;
}
