/*
 * Pairs a state code string with a list of ManualDrugListData manual entries; both start null
 * until set.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class ManualDrugResVO {

    /**
     * 状态码
     */
    @ApiModelProperty("状态码")
    private String state;

    /**
     * 药品说明列表
     */
    @ApiModelProperty("药品说明列表")
    private List<ManualDrugListData> drugList;
}
