/*
 * Response grouping one main-table id with two lists of the same item type: lab tests and
 * examinations.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

import java.util.List;

@Data
public class GetMainIdsRes {

    /**
     * 主表id
     */
    private String mainId;

    /**
     * 检验列表
     */
    private List<InspDetailRes> inspDetailRes;

    /**
     *检查列表
     */
    private List<InspDetailRes> checkDetailRes;
}
